// Stand-in of the Bukkit API (stubs/): a player as inventory events name it.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public interface HumanEntity extends CommandSender, InventoryHolder {
    PlayerInventory getInventory();

    InventoryView openInventory(Inventory inventory);
}
