/*
 * Bukkit listener that ties the crop block's life cycle to world events. Placing the tagged item
 * creates and stores an AutoCropBlock, breaking it drops its stored crops and forgets it,
 * right-clicking opens its menu, and crafting the item is refused without permission. Each handler
 * checks autocrop.use first and then a region check from the controller's WG helper, cancelling
 * the event when either fails.
 */
package solronia.autocrop.events;

import solronia.autocrop.CropController;
import solronia.autocrop.block.AutoCropBlock;
import solronia.autocrop.block.CropBlockConfig;
import solronia.autocrop.storage.Config;
import solronia.autocrop.storage.Storage;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

public class AutoCropEvents implements Listener {
    Config config;
    Storage storage;
    CropController cropController;
    public AutoCropEvents(CropController cropController){
        this.cropController = cropController;
        config = cropController.getConfig();
        storage = cropController.getStorage();

    }
    @EventHandler
    public void placeCrop(BlockPlaceEvent e){
        ItemStack itemStack = e.getItemInHand();
        if(itemStack.getItemMeta() != null) {
            ItemMeta meta = itemStack.getItemMeta();
            // Only items carrying a string under CropBlockConfig.key count as crop blocks, and the
            // item is the one placed, from either hand. For any other placed block the key is null
            // and the event is left untouched.
            String key = meta.getPersistentDataContainer().get(CropBlockConfig.key, PersistentDataType.STRING);
            if (key != null) {
                if (!e.getPlayer().hasPermission("autocrop.use")) {
                    e.getPlayer().sendMessage(config.getPrefix(config.no_rights));
                    e.setCancelled(true);
                    return;
                }
                // Placement needs the WG helper's radius check to pass for radius 10 around the
                // block and this player's UUID. Otherwise the player gets the in_range message and
                // the placement is cancelled.
                if (cropController.getWg().getRadiusRegion(e.getBlock().getLocation(), 10, e.getPlayer().getUniqueId())) {
                    // Turns the block directly beneath the new crop block into water, replacing
                    // whatever was there.
                    e.getBlock().getRelative(0, -1, 0).setType(Material.WATER);
                    AutoCropBlock autoCropBlock = new AutoCropBlock(e.getPlayer(), e.getBlock().getLocation(), config);
                    // Registered with the controller before saving, so it is already live for
                    // break and click handling even if the save then throws.
                    cropController.addAutoCropBlock(autoCropBlock);
                    e.getPlayer().sendMessage(config.getPrefix(config.block_place_msg));
                    storage.saveCrop(autoCropBlock);
                } else {
                    e.getPlayer().sendMessage(config.getPrefix(config.in_range));
                    e.setCancelled(true);
                }
            }
        }
    }
    @EventHandler
    public void removeCrop(BlockBreakEvent e){
        // Only blocks the controller knows as auto crops are handled; ordinary breaks pass
        // through.
        AutoCropBlock cropBlock = cropController.getAutoCrop(e.getBlock().getLocation());
        if(cropBlock != null) {
            if (!e.getPlayer().hasPermission("autocrop.use")) {
                e.setCancelled(true);
                e.getPlayer().sendMessage(config.getPrefix(config.no_rights));
                return;
            }
            if (cropController.getWg().checkLocation(e.getBlock().getLocation(), e.getPlayer().getUniqueId())) {
                e.getPlayer().sendMessage(config.getPrefix(config.block_break_msg));
                // Turned off first; then every item in the storage slots of its crops inventory is
                // dropped at the block before the entry is removed from storage and controller.
                cropBlock.turnOff();
                for (ItemStack itemStack : cropBlock.getMenu().getCropsInventory().getDrops()) {
                    e.getBlock().getWorld().dropItemNaturally(e.getBlock().getLocation(), itemStack);
                }
                cropController.getStorage().remove(cropBlock);
                cropController.removeAutoCrop(cropBlock);
            } else {
                // A failed region check cancels the break silently, unlike the interact handler,
                // which also sends no_rights.
                e.setCancelled(true);
            }
        }
    }
    @EventHandler
    public void craftFarm(CraftItemEvent e){
        // Compares with equals against the template item, so only results equal to
        // CropBlockConfig.cropBlock are guarded.
        if(e.getCurrentItem() != null && e.getCurrentItem().equals(CropBlockConfig.cropBlock) && !e.getWhoClicked().hasPermission("autocrop.use")) {
            e.getWhoClicked().sendMessage(config.getPrefix(config.no_rights));
            e.setCancelled(true);
        }
    }
    @EventHandler
    public void rcAutoCrop(PlayerInteractEvent e){
        if(e.getAction() == Action.RIGHT_CLICK_BLOCK) {
            if(e.getClickedBlock() != null) {
                AutoCropBlock cropBlock = cropController.getAutoCrop(e.getClickedBlock().getLocation());
                if (cropBlock != null) {
                    if (!e.getPlayer().hasPermission("autocrop.use")) {
                        e.getPlayer().sendMessage(config.getPrefix(config.no_rights));
                        e.setCancelled(true);
                        return;
                    }
                    if (cropController.getWg().checkLocation(e.getClickedBlock().getLocation(), e.getPlayer().getUniqueId())) {
                        // On success the menu opens and the interact event is left uncancelled.
                        cropBlock.getMenu().open(e.getPlayer());
                    } else {
                        e.getPlayer().sendMessage(config.getPrefix(config.no_rights));
                        e.setCancelled(true);
                    }

                }
            }
        }
    }
}
