/*
 * Checks the crop block's farming passes by advancing server ticks and reading the world and the
 * storage afterwards. Each test places a fresh block owned by a permitted player and loads the
 * storage with what the pass needs. It then asserts the blocks changed and the items taken from or
 * added to storage. The first pass runs after one tick and the later ones every 20 ticks.
 */
package solronia.autocrop.block;

import static org.junit.jupiter.api.Assertions.*;

import solronia.autocrop.PluginTest;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.data.Ageable;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The block at 0 64 0 farms the field at y 63 from x, z = -3 to 3, one place after another,
 * once a second (20 ticks).
 */
class FarmingTest extends PluginTest {
    Block block;
    AutoCropBlock crop;
    Inventory storage;

    @BeforeEach
    void placeBlock() {
        block = world.getBlockAt(0, 64, 0);
        place(player("steve", "autocrop.use"), block);
        crop = cropBlock(block);
        storage = storage(block);
    }

    Material type(int x, int y, int z) {
        return world.getBlockAt(x, y, z).getType();
    }

    /**
     * Sets the plant to its maximum age so the next pass treats it as ripe.
     */
    void ripen(Block plant) {
        Ageable data = (Ageable) plant.getBlockData();
        data.setAge(data.getMaximumAge());
        plant.setBlockData(data);
    }

    @Test
    void cropsAreTilledPlantedAndHarvested() {
        // Stone at the first field place checks that an unusable ground block is replaced and its
        // item kept.
        world.getBlockAt(-3, 63, -3).setType(Material.STONE);
        storage.addItem(new ItemStack(Material.DIRT), new ItemStack(Material.WHEAT_SEEDS));
        crop.turnOn();

        // The first pass turns the stone into farmland, using the dirt and putting the stone into
        // storage.
        server.tick(1);
        assertEquals(Material.FARMLAND, type(-3, 63, -3));
        assertEquals(0, count(storage, Material.DIRT));
        assertEquals(1, count(storage, Material.STONE));
        // The second pass plants seeds on the same place. The third moves on along z to
        // (-3,63,-2).
        server.tick(20);
        assertEquals(Material.WHEAT, type(-3, 64, -3));
        assertEquals(0, count(storage, Material.WHEAT_SEEDS));
        server.tick(20);
        assertEquals(Material.FARMLAND, type(-3, 63, -2));

        // Once the wheat is ripe, the next pass harvests it into storage, and the neighbouring
        // place now holds wheat.
        ripen(world.getBlockAt(-3, 64, -3));
        server.tick(20);
        assertEquals(Material.AIR, type(-3, 64, -3));
        assertEquals(1, count(storage, Material.WHEAT));
        assertEquals(Material.WHEAT, type(-3, 64, -2));
    }

    @Test
    void fullStorageTurnsTheBlockOff() {
        Player viewer = player("alex", "autocrop.use");
        // The viewer opens the storage through slot 15 of the main menu so that the warning
        // reaches them.
        call(new PlayerInteractEvent(viewer, Action.RIGHT_CLICK_BLOCK, block));
        viewer.getOpenInventory().click(15, InventoryAction.PICKUP_ALL);
        // All 27 storage slots are filled with full stacks, so the ripe potatoes at the first
        // place leave the harvest nowhere to go.
        for (int slot = 0; slot < 27; slot++) storage.setItem(slot, new ItemStack(Material.STONE, 64));
        world.getBlockAt(-3, 63, -3).setType(Material.FARMLAND);
        world.getBlockAt(-3, 64, -3).setType(Material.POTATOES);
        ripen(world.getBlockAt(-3, 64, -3));
        crop.turnOn();

        server.tick(1);
        // A single pass is enough for a full storage to turn the block off.
        assertFalse(crop.isEnable());
        assertTrue(viewer.getMessages().contains("\u00a7cThe crop block's storage is full, so it has turned off"));
    }

    @Test
    void cactusFieldGetsSandWaterAndIsHarvested() {
        // Moves the work type from crops to cactus.
        crop.selectedNextType();
        storage.addItem(new ItemStack(Material.SAND, 2), new ItemStack(Material.CACTUS));
        crop.turnOn();

        // The first place becomes sand, and the dirt it replaced goes into storage.
        server.tick(1);
        assertEquals(Material.SAND, type(-3, 63, -3));
        assertEquals(1, count(storage, Material.DIRT));
        server.tick(20);
        assertEquals(Material.CACTUS, type(-3, 64, -3));
        server.tick(20);
        // The second place becomes water and the third becomes sand, so the cactus rows have water
        // between them.
        assertEquals(Material.WATER, type(-3, 63, -2));
        assertEquals(Material.SAND, type(-3, 63, -1));

        // A cactus block grown on top is cut on the next pass, while the pass also plants cactus
        // at the third place.
        world.getBlockAt(-3, 65, -3).setType(Material.CACTUS);
        server.tick(20);
        assertEquals(Material.AIR, type(-3, 65, -3));
        assertEquals(Material.CACTUS, type(-3, 64, -1));
    }
}
