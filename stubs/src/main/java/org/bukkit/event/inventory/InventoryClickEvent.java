// Stand-in of the Bukkit API (stubs/): a player clicks a slot of the open view; raw slots count
// the top inventory first, then the player's own.
package org.bukkit.event.inventory;

import org.bukkit.event.Cancellable;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends InventoryEvent implements Cancellable {
    final int rawSlot;
    final InventoryAction action;

    public InventoryClickEvent(InventoryView view, int rawSlot, InventoryAction action) {
        super(view);
        this.rawSlot = rawSlot;
        this.action = action;
    }

    public int getRawSlot() { return rawSlot; }
    public InventoryAction getAction() { return action; }

    public Inventory getClickedInventory() {
        if (rawSlot < 0) return null;
        return rawSlot < view.getTopInventory().getSize() ? view.getTopInventory() : view.getBottomInventory();
    }

    /** The slot within the clicked inventory. */
    public int getSlot() { return getClickedInventory() == view.getTopInventory() ? rawSlot : rawSlot - view.getTopInventory().getSize(); }

    public ItemStack getCurrentItem() { return getClickedInventory() == null ? null : getClickedInventory().getItem(getSlot()); }
}
