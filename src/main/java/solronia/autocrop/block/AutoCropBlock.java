/*
 * Represents one placed crop machine: its owner, location, menu, chosen work type and a repeating
 * task. turnOn snapshots a square of ground blocks one level below the machine into DirtBlock
 * entries and schedules Run every 20 ticks; turnOff cancels that task. Each Run walks the entries
 * and performs at most one placing action (tilling, laying soil or sand, planting) before
 * returning, using the menu's crops inventory as both supply and output. Harvesting and watering
 * do not return, so several of those can happen in one pass.
 */
package solronia.autocrop.block;

import com.galravia.utils.Debug;

import solronia.autocrop.AutoCrop;
import solronia.autocrop.gui.CropsInventory;
import solronia.autocrop.gui.MainMenu;
import solronia.autocrop.storage.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.block.Block;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class AutoCropBlock {
    Location location;
    boolean enable;
    OfflinePlayer owner;
    MainMenu menu;
    /**
     * Scheduler id from turnOn; it only refers to a live task while enable is true.
     */
    int taskId;
    Config config;
    CropWorkType selectedType;

    public AutoCropBlock(OfflinePlayer owner, Location location, Config config) {
        this.config = config;
        // The menu is built here with a reference to this block, so its crops inventory exists
        // before turnOn schedules Run.
        menu = new MainMenu(config.maintitle, 3, this);
        this.owner = owner;
        this.location = location;
        selectedType = CropWorkType.CROPS;
    }

    /**
     * Half-width of the square scanned by turnOn: with 3, x and z each span 7 values, giving 49
     * entries.
     */
    int radius = 3;
    List<DirtBlock> dirtBlockList = new ArrayList<>();

    public void Run() {
        Inventory crop_inventory = getMenu().getCropsInventory().getInventory();

        for (DirtBlock dirtBlock : dirtBlockList) {

            // Skips the centre entry, whose plant position is the machine block itself, so the
            // machine is never replaced.
            if (dirtBlock.getCrop().getLocation().equals(getLocation())) continue;

            if (getSelectedType() == CropWorkType.KAKTUS) {

                // Cactus mode uses list position parity. Rows hold 7 entries, an odd count, so the
                // parity equals that of the x plus z offsets and forms a checkerboard. For
                // example, x offset 1 and z offset 0 gives index 7, which is odd and becomes
                // water.
                boolean check = dirtBlockList.indexOf(dirtBlock) % 2 == 0;
                if (check) {
                    if (!dirtBlock.isSand()) {
                        // Uses the first sand stack found and adds the old ground's drops to the
                        // inventory. If there is no sand, the entry stays as it is and the checks
                        // below see no sand.
                        for (ItemStack itemStack : crop_inventory.getContents()) {
                            if (itemStack != null && itemStack.getType().equals(Material.SAND)) {
                                itemStack.setAmount(itemStack.getAmount() - 1);
                                for (ItemStack drops : dirtBlock.getBlock().getDrops()) {
                                    getMenu().getCropsInventory().addItems(drops);
                                }
                                dirtBlock.setFarmLandBlock(Material.SAND);
                                return;
                            }
                        }
                    }
                } else {
                    // Odd entries are set to water on every pass, whatever they held, with no item
                    // cost and no drops collected.
                    dirtBlock.setFarmLandBlock(Material.WATER);
                }

                if (dirtBlock.isSand()) {
                    // A sand entry without cactus or cane gets whichever of the two appears first
                    // in the inventory, costing one item.
                    if (dirtBlock.getCrop().getType() != Material.CACTUS && dirtBlock.getCrop().getType() != Material.SUGAR_CANE) {
                        for (ItemStack itemStack : crop_inventory.getContents()) {
                            if (itemStack != null) {
                                if (itemStack.getType().equals(Material.CACTUS)) {
                                    itemStack.setAmount(itemStack.getAmount() - 1);
                                    dirtBlock.setCrop(Material.CACTUS);
                                    return;
                                } else if (itemStack.getType().equals(Material.SUGAR_CANE)) {
                                    itemStack.setAmount(itemStack.getAmount() - 1);
                                    dirtBlock.setCrop(Material.SUGAR_CANE);
                                    return;
                                }
                            }
                        }
                    } else {
                        // Only the block above the base plant is taken, so the base stays. Once
                        // the first check clears it to air, the second check cannot match, giving
                        // at most one item per entry per pass.
                        Block block = dirtBlock.getCrop().getRelative(0, 1, 0);
                        if (block.getType().equals(Material.CACTUS)) {
                            getMenu().getCropsInventory().addItems(new ItemStack(Material.CACTUS));
                            block.setType(Material.AIR);
                        }
                        if (block.getType().equals(Material.SUGAR_CANE)) {
                            getMenu().getCropsInventory().addItems(new ItemStack(Material.SUGAR_CANE));
                            block.setType(Material.AIR);
                        }
                    }
                }
            }

            if (getSelectedType() == CropWorkType.CROPS) {
                // Dirt or grass is tilled in place at no cost. Other ground is replaced with
                // farmland for one dirt, grass or farmland item, and its drops go to the
                // inventory.
                if (!dirtBlock.isFarmLand() ) {
                    if(dirtBlock.getBlock().getType() == Material.DIRT || dirtBlock.getBlock().getType() == Material.GRASS_BLOCK){
                        dirtBlock.getBlock().setType(Material.FARMLAND);
                        return;
                    }

                    for (ItemStack itemStack : crop_inventory.getContents()) {

                        if(itemStack != null){
                            if (itemStack.getType().equals(Material.DIRT) || itemStack.getType().equals(Material.GRASS_BLOCK) || itemStack.getType().equals(Material.FARMLAND) ) {
                                itemStack.setAmount(itemStack.getAmount() - 1);
                                for (ItemStack drops : dirtBlock.getBlock().getDrops()) {
                                    getMenu().getCropsInventory().addItems(drops);
                                }
                                dirtBlock.setFarmLandBlock(Material.FARMLAND);
                                return;
                            }
                        }
                    }
                }




                if(dirtBlock.isFarmLand()){

                    for (Material material :CropWorkType.CROPS.getAvailablecrops().values()) {

                        Debug.LogChat(material.name() + " " + dirtBlock.getCrop().getType().name());
                        // Planting is skipped when the spot above already holds any crop block
                        // from the map, so growing wheat is left alone.
                        if(CropWorkType.CROPS.getAvailablecrops().containsValue(dirtBlock.getCrop().getType())) continue;

                        for (ItemStack itemStack : crop_inventory.getContents()) {

                            if(itemStack != null){
                                if(itemStack.getType() == Material.RED_STAINED_GLASS_PANE || itemStack.getType() == Material.BARRIER){continue;}

                            // Matches inventory stacks to map keys by item type only. For example,
                            // a potato stack plants POTATOES and loses one item.
                            for (Map.Entry<ItemStack, Material> val : CropWorkType.CROPS.getAvailablecrops().entrySet()) {
                                if (val.getKey().getType().equals(itemStack.getType())) {
                                    dirtBlock.setCrop(val.getValue());
                                    itemStack.setAmount(itemStack.getAmount() - 1);
                                    return;
                                }
                            }

                        }
                        }
                    }

                    // Reached for farmland entries not planted in this pass. A fully grown crop's
                    // drops go to the inventory and the spot is cleared, so replanting happens on
                    // a later pass.
                    if(dirtBlock.isAdultCrop()){
                        CropsInventory cropInventory = getMenu().getCropsInventory();
                        for (ItemStack itemStack : dirtBlock.getCrop().getDrops()) {
                            cropInventory.addItems(itemStack);
                        }
                        dirtBlock.setCrop(Material.AIR);
                    }
                }
            }

        }

    }

    public void turnOn() {
        // The guard stops a second call from scheduling a duplicate task or rebuilding the list
        // while the machine runs.
        if (!isEnable()) {
            setEnable(true);
            dirtBlockList.clear();
            // Loops x in the outer loop and z in the inner loop, so the list is ordered by x
            // first, which the cactus parity in Run relies on.
            for (int x = getLocation().getBlockX() - radius; x <= getLocation().getBlockX() + radius; x++) {
                for (int z = getLocation().getBlockZ() - radius; z <= getLocation().getBlockZ() + radius; z++) {
                    Location blockloc = new Location(location.getWorld(), x, location.getBlockY(), z);
                    // subtract moves to the ground layer, so each entry's plant position sits back
                    // at the machine's height.
                    DirtBlock dirtBlock = new DirtBlock(blockloc.subtract(0d, 1d, 0d).getBlock());
                    dirtBlockList.add(dirtBlock);
                }
            }
            // Runs on the main thread straight away, then every 20 ticks, until turnOff cancels
            // it.
            taskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(AutoCrop.plugin, this::Run, 0L, 20L);
        }
    }

    public void turnOff() {
        if (isEnable()) {
            setEnable(false);
            Bukkit.getScheduler().cancelTask(taskId);
        }
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }

    public MainMenu getMenu() {
        return menu;
    }

    public Location getLocation() {
        return location;
    }

    public OfflinePlayer getOwner() {
        return owner;
    }

    public Config getConfig() {
        return config;
    }

    public String getKey() {
        // Concatenates the world name's first letter with the absolute block coordinates and no
        // separators. For example, world "world" at (-12, 64, 5) gives w12645.
        return "" + location.getWorld().getName().charAt(0) + Math.abs(location.getBlockX()) + Math.abs(location.getBlockY()) + Math.abs(location.getBlockZ());
    }

    public CropWorkType getSelectedType() {
        return selectedType;
    }

    public void setSelectedType(CropWorkType selectedType) {
        this.selectedType = selectedType;
    }

    public void selectedNextType() {

        // Steps through the enum in declaration order and wraps around: CROPS goes to KAKTUS, and
        // KAKTUS goes back to CROPS.
        int now = getSelectedType().ordinal();
        int max = CropWorkType.values().length - 1;

        if(now < max){
            now += 1;
        } else {
            now = 0;
        }

        setSelectedType(CropWorkType.values()[now]);

    }
}
