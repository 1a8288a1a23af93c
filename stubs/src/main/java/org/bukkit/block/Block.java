// Stand-in of the Bukkit API (stubs/): a block of the stand-in world, with its type and, for crops,
// its age.
package org.bukkit.block;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.Ageable;
import org.bukkit.block.data.BlockData;
import org.bukkit.inventory.ItemStack;

public class Block {
    final World world;
    final int x, y, z;
    BlockData data;

    public Block(World world, int x, int y, int z, Material type) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.data = type.createBlockData();
    }

    public World getWorld() { return world; }
    public Location getLocation() { return new Location(world, x, y, z); }
    public Block getRelative(int modX, int modY, int modZ) { return world.getBlockAt(x + modX, y + modY, z + modZ); }
    public Material getType() { return data.getMaterial(); }
    public void setType(Material type) { data = type.createBlockData(); }
    public BlockData getBlockData() { return data.clone(); }
    public void setBlockData(BlockData data) { this.data = data.clone(); }
    public BlockState getState() { return new BlockState(getBlockData()); }

    /** A crop drops its produce and a seed when fully grown, else its seed; grass and farmland drop dirt. */
    public Collection<ItemStack> getDrops() {
        List<ItemStack> drops = new ArrayList<>();
        Material type = getType();
        Material produce = switch (type) {
            case WHEAT -> Material.WHEAT;
            case POTATOES -> Material.POTATO;
            case CARROTS -> Material.CARROT;
            case BEETROOTS -> Material.BEETROOT;
            default -> null;
        };
        if (produce != null) {
            Ageable crop = (Ageable) data;
            // Exactly one produce and one seed, while the game's loot tables give random amounts,
            // such as zero to three seeds from ripe wheat.
            if (crop.getAge() == crop.getMaximumAge()) drops.add(new ItemStack(produce));
            drops.add(new ItemStack(type == Material.WHEAT ? Material.WHEAT_SEEDS : type == Material.BEETROOTS ? Material.BEETROOT_SEEDS : produce));
        } else if (type == Material.GRASS_BLOCK || type == Material.FARMLAND) {
            drops.add(new ItemStack(Material.DIRT));
        } else if (type != Material.AIR && type != Material.WATER) {
            drops.add(new ItemStack(type));
        }
        return drops;
    }
}
