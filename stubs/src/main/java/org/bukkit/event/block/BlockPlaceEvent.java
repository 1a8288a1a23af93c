// Stand-in of the Bukkit API (stubs/): a player places the item in the main hand as a block.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class BlockPlaceEvent extends BlockEvent {
    public BlockPlaceEvent(Block placedBlock, Player player) { super(placedBlock, player); }
}
