/*
 * Holds the in-memory list of placed crop machines alongside storage, config, the machine item
 * config and a WorldGuard dependency. The constructor wires them up: it registers the event
 * listener and the autocrop command with this controller, then replaces the list with whatever
 * storage loads for the config. Lookups, additions and removals touch only the in-memory list.
 * reload re-reads only the config.
 */
package solronia.autocrop;

import com.galravia.dependency.WorldGuardDep;

import solronia.autocrop.block.AutoCropBlock;
import solronia.autocrop.block.CropBlockConfig;
import solronia.autocrop.commands.CropCommand;
import solronia.autocrop.events.AutoCropEvents;
import solronia.autocrop.storage.Config;
import solronia.autocrop.storage.Storage;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.bukkit.Location;

public class CropController {
    List<AutoCropBlock> autoCropBlocks = new ArrayList<>();
    Storage storage = new Storage();
    WorldGuardDep wg;
    Config config = new Config();
    CropBlockConfig blockConfig;
    public CropController(){
        // Created first, and it reads getConfig(); the field initialisers have already built
        // config, so the display name is available.
        blockConfig = new CropBlockConfig(this);
        this.wg = new WorldGuardDep();
        AutoCrop.plugin.getServer().getPluginManager().registerEvents(new AutoCropEvents(this), AutoCrop.plugin);
        AutoCrop.plugin.getServer().getPluginCommand("autocrop").setExecutor(new CropCommand(this));
        // Replaces the empty initial list, so anything added before this line would be lost.
        autoCropBlocks = storage.loadAutoCropBlocks(config);
    }
    public void addAutoCropBlock(AutoCropBlock autoCropBlock){
        autoCropBlocks.add(autoCropBlock);
    }
    public AutoCropBlock getAutoCrop(Location location){
        // Linear scan using Location.equals; returns null when no machine sits at that location,
        // and the first match if several do.
        Optional<AutoCropBlock> data = autoCropBlocks.stream().filter(autoCropBlock -> autoCropBlock.getLocation().equals(location)).findFirst();
        return data.orElse(null);
    }

    public void removeAutoCrop(AutoCropBlock autoCropBlock) {
        autoCropBlocks.remove(autoCropBlock);
    }

    public WorldGuardDep getWg() {
        return wg;
    }

    public Config getConfig() {
        return config;
    }

    public Storage getStorage() {
        return storage;
    }

    public void reload() {
        config.loadData();
    }

    public CropBlockConfig getBlockConfig() {
        return blockConfig;
    }
}
