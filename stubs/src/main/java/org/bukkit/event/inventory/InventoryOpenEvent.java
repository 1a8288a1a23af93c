// Stand-in of the Bukkit API (stubs/): a player opens an inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.InventoryView;

public class InventoryOpenEvent extends InventoryEvent implements Cancellable {
    public InventoryOpenEvent(InventoryView transaction) { super(transaction); }

    public HumanEntity getPlayer() { return view.getPlayer(); }
}
