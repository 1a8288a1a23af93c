// Stand-in of the Bukkit API (stubs/): a player places the item held in one hand as a block.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class BlockPlaceEvent extends BlockEvent {
    final ItemStack itemInHand;

    public BlockPlaceEvent(Block placedBlock, ItemStack itemInHand, Player player) {
        super(placedBlock, player);
        this.itemInHand = itemInHand;
    }

    public ItemStack getItemInHand() { return itemInHand; }
}
