// Stand-in of the Bukkit API (stubs/): a snapshot of a block.
package org.bukkit.block;

import org.bukkit.block.data.BlockData;

public class BlockState {
    final BlockData data;

    BlockState(BlockData data) { this.data = data; }

    public BlockData getBlockData() { return data.clone(); }
}
