// Stand-in of the Bukkit API (stubs/): one flat world; grass block at y 63, dirt below, air above.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class World {
    final String name;
    final Map<String, Block> blocks = new HashMap<>();
    final List<ItemStack> dropped = new ArrayList<>();

    public World(String name) { this.name = name; }

    public String getName() { return name; }

    public Block getBlockAt(int x, int y, int z) {
        Material type = y == 63 ? Material.GRASS_BLOCK : y < 63 ? Material.DIRT : Material.AIR;
        return blocks.computeIfAbsent(x + "," + y + "," + z, k -> new Block(this, x, y, z, type));
    }

    public void dropItemNaturally(Location location, ItemStack item) { dropped.add(item.clone()); }

    /** The items dropped so far; the stand-in keeps them instead of spawning entities. */
    public List<ItemStack> getDroppedItems() { return dropped; }
}
