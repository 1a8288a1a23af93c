// Stand-in of the Bukkit API (stubs/): a player's 36 slots; the main hand is the first.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;

public class PlayerInventory extends Inventory {
    public PlayerInventory(HumanEntity holder) { super(holder, 36, "Inventory"); }

    /** The stack in hand, or air when the hand is empty. */
    public ItemStack getItemInMainHand() {
        ItemStack item = getItem(0);
        return item != null ? item : new ItemStack(Material.AIR);
    }

    public void setItemInMainHand(ItemStack item) { setItem(0, item); }
}
