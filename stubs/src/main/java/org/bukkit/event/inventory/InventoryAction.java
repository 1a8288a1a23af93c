// Stand-in of the Bukkit API (stubs/): what a click in an inventory does.
package org.bukkit.event.inventory;

public enum InventoryAction {
    PICKUP_ALL, PLACE_ALL, MOVE_TO_OTHER_INVENTORY, COLLECT_TO_CURSOR
}
