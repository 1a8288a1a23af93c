// Stand-in of the Bukkit API (stubs/): the data of a block.
package org.bukkit.block.data;

import org.bukkit.Material;

public class BlockData implements Cloneable {
    final Material material;

    public BlockData(Material material) { this.material = material; }

    public Material getMaterial() { return material; }

    @Override public BlockData clone() {
        try {
            return (BlockData) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
