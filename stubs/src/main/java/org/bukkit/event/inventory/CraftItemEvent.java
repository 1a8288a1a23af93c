// Stand-in of the Bukkit API (stubs/): a player takes the result of a recipe.
package org.bukkit.event.inventory;

import org.bukkit.inventory.InventoryView;

public class CraftItemEvent extends InventoryClickEvent {
    public CraftItemEvent(InventoryView view, int rawSlot, InventoryAction action) { super(view, rawSlot, action); }
}
