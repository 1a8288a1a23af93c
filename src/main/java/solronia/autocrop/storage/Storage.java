/*
 * Persists auto crop blocks in cropsdb.yml under crops.<key>, each with owner name, world, block
 * coordinates, an enable flag and an items list. saveCrop writes the base entry when a block is
 * placed, Update adds the enable state and stored items, remove deletes the entry, and
 * loadAutoCropBlocks rebuilds blocks from it. The YAML stays in memory and is written back after
 * every change, and an IOException on save is rethrown as RuntimeException.
 */
package solronia.autocrop.storage;

import solronia.autocrop.AutoCrop;
import solronia.autocrop.block.AutoCropBlock;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;

public class Storage {
    File cropsdb = new File(AutoCrop.plugin.getDataFolder() + File.separator + "cropsdb.yml");
    YamlConfiguration configuration;
    public Storage(){
        if(!cropsdb.exists()){
            AutoCrop.plugin.saveResource("cropsdb.yml", true);
        }
        configuration = YamlConfiguration.loadConfiguration(cropsdb);
    }

    public void saveCrop(AutoCropBlock crops){
        String key = crops.getKey();

        // The key comes from the block itself, so it must match what remove and Update look up
        // later.
        ConfigurationSection crop =  configuration.createSection("crops." + key);

        crop.set("owner", crops.getOwner().getName());
        crop.set("location.world", crops.getLocation().getWorld().getName());
        crop.set("location.x", crops.getLocation().getBlockX());
        crop.set("location.y", crops.getLocation().getBlockY());
        crop.set("location.z", crops.getLocation().getBlockZ());

        // Starts an empty items section so loading has a section to walk.
        configuration.createSection("crops." + key + ".items");


        try {
            configuration.save(cropsdb);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
    public List<AutoCropBlock> loadAutoCropBlocks(Config config){
        List<AutoCropBlock> autoCropBlocks = new ArrayList<>();
        ConfigurationSection crops = configuration.getConfigurationSection("crops");
        if(crops == null){
            return autoCropBlocks;
        }
        for(String key : crops.getKeys(false)){
            ConfigurationSection crop = configuration.getConfigurationSection("crops." + key);
            String owner = crop.getString("owner");
            int x = crop.getInt("location.x");
            int y = crop.getInt("location.y");
            int z = crop.getInt("location.z");
            String world = crop.getString("location.world");
            Location location = new Location(Bukkit.getWorld(world), x, y, z);
            // A block saved by saveCrop but never updated has no enable key, so getBoolean yields
            // false and the block loads switched off.
            boolean enable = crop.getBoolean("enable");
            ConfigurationSection items = configuration.getConfigurationSection("crops." + key + ".items");

            AutoCropBlock autoCropBlock = new AutoCropBlock(Bukkit.getOfflinePlayer(owner), location, config);
            if(enable){
                autoCropBlock.turnOn();
            }
            for(String itemkey : items.getKeys(false)){
                String material_name = items.getString(itemkey + ".material");
                int amount = items.getInt(itemkey + ".amount");
                ItemStack itemStack = new ItemStack(Material.getMaterial(material_name), amount);
                // Each item key is parsed as the target slot number in the crops inventory, so
                // keys must be integers.
                autoCropBlock.getMenu().getCropsInventory().getInventory().setItem(Integer.parseInt(itemkey), itemStack);
            }

            autoCropBlocks.add(autoCropBlock);
        }
        return autoCropBlocks;
    }
    public void remove(AutoCropBlock crop){
        String key = crop.getKey();
        ConfigurationSection section = configuration.getConfigurationSection("crops." + key);
        if(section != null) {
            // Setting the section's path to null removes the whole entry; a key with no entry
            // still rewrites the file.
            configuration.set(section.getCurrentPath(), null);
        }
        try {
            configuration.save(cropsdb);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

    }
    public void Update(AutoCropBlock crops){
        String key = crops.getKey();
        ConfigurationSection crop =  configuration.getConfigurationSection("crops." + key);
        int i = 0;
        ConfigurationSection items = configuration.getConfigurationSection("crops." + key + ".");
        // Items are numbered 0, 1, 2 in the order getDrops returns them, not by their slot. For
        // example, stacks in slots 3 and 7 are saved as 0 and 1 and come back in slots 0 and 1
        // after loading. The old list is cleared first, so that no item saved before stays.
        items.createSection("items");
        for(ItemStack itemStack : crops.getMenu().getCropsInventory().getDrops()){
            items.set("items." + i + ".material", itemStack.getType().name());
            items.set("items." + i + ".amount", itemStack.getAmount());
            i++;
        }

        crop.set("enable", crops.isEnable());
        try {
            configuration.save(cropsdb);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
