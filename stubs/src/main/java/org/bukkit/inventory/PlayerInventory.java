// Stand-in of the Bukkit API (stubs/): a player's 36 slots; the main hand is the first.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public class PlayerInventory extends Inventory {
    public PlayerInventory(HumanEntity holder) { super(holder, 36, "Inventory"); }

    public void setItemInMainHand(ItemStack item) { setItem(0, item); }
}
