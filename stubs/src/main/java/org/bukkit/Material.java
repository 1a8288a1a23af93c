// Stand-in of the Bukkit API (stubs/): the materials the plug-in and its tests use; crops carry
// their maximum age.
package org.bukkit;

import org.bukkit.block.data.Ageable;
import org.bukkit.block.data.BlockData;

public enum Material {
    AIR, STONE, DIRT, GRASS_BLOCK, FARMLAND, SAND, WATER,
    WHEAT(7), WHEAT_SEEDS, POTATOES(7), POTATO, CARROTS(7), CARROT, BEETROOTS(3), BEETROOT, BEETROOT_SEEDS,
    CACTUS(15), SUGAR_CANE(15),
    IRON_BLOCK, BLAZE_ROD, CRAFTING_TABLE, REDSTONE_BLOCK, DIAMOND_HOE, WATER_BUCKET,
    GREEN_WOOL, RED_WOOL, CAULDRON, BARRIER, RED_STAINED_GLASS_PANE;

    final int maximumAge;

    Material() { this(0); }
    Material(int maximumAge) { this.maximumAge = maximumAge; }

    public static Material getMaterial(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public int getMaxStackSize() { return this == DIAMOND_HOE || this == WATER_BUCKET ? 1 : 64; }

    /**
     * Item-only materials such as WHEAT_SEEDS get plain BlockData here, while Bukkit rejects them
     * with IllegalArgumentException.
     */
    public BlockData createBlockData() { return maximumAge > 0 ? new Ageable(this, maximumAge) : new BlockData(this); }
}
