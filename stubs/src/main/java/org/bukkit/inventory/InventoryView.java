// Stand-in of the Bukkit API (stubs/): what a player sees with an inventory open: it on top, the
// player's own below, and the cursor.
package org.bukkit.inventory;

import org.bukkit.Bukkit;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;

public class InventoryView {
    final Inventory top;
    final Inventory bottom;
    final HumanEntity player;
    ItemStack cursor;

    public InventoryView(Inventory top, Inventory bottom, HumanEntity player) {
        this.top = top;
        this.bottom = bottom;
        this.player = player;
    }

    public Inventory getTopInventory() { return top; }
    public Inventory getBottomInventory() { return bottom; }
    public HumanEntity getPlayer() { return player; }
    public String getTitle() { return top.getTitle(); }
    public ItemStack getCursor() { return cursor; }
    public void setCursor(ItemStack item) { cursor = item; }

    /** The player clicks a raw slot: listeners get the event, then the items move unless it was cancelled. */
    public InventoryClickEvent click(int rawSlot, InventoryAction action) {
        InventoryClickEvent event = new InventoryClickEvent(this, rawSlot, action);
        Bukkit.getPluginManager().callEvent(event);
        Inventory clicked = event.getClickedInventory();
        if (event.isCancelled() || clicked == null) return event;
        int slot = event.getSlot();
        ItemStack item = clicked.getItem(slot);
        switch (action) {
            case PICKUP_ALL -> {
                cursor = item;
                clicked.setItem(slot, null);
            }
            case PLACE_ALL -> {
                clicked.setItem(slot, cursor);
                cursor = null;
            }
            case MOVE_TO_OTHER_INVENTORY -> {
                if (item != null) clicked.setItem(slot, (clicked == top ? bottom : top).addItem(item).get(0));
            }
            default -> { }
        }
        return event;
    }
}
