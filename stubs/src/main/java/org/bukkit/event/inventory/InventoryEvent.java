// Stand-in of the Bukkit API (stubs/): an event about the inventory that a player has open.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public abstract class InventoryEvent extends Event {
    final InventoryView view;

    protected InventoryEvent(InventoryView view) { this.view = view; }

    public InventoryView getView() { return view; }

    /** The top inventory of the view. */
    public Inventory getInventory() { return view.getTopInventory(); }

    public HumanEntity getWhoClicked() { return view.getPlayer(); }
}
