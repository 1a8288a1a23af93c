/*
 * Drives AutoCrop end to end through commands, events and restarts. It checks the files and
 * command set up on enable, admin commands and tab completion, the crafting permission, placing
 * and breaking crop blocks, saving blocks across restarts, and switching languages on reload.
 */
package solronia.autocrop;

import static org.junit.jupiter.api.Assertions.*;

import solronia.autocrop.block.AutoCropBlock;
import solronia.autocrop.block.CropBlockConfig;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.persistence.PersistentDataType;
import org.junit.jupiter.api.Test;

class AutoCropTest extends PluginTest {
    /**
     * The English no-permission reply, sent with the plugin's chat prefix.
     */
    static final String NO_RIGHTS = PREFIX + "\u00a7cYou do not have permission to do that";

    /**
     * Resolves a path inside the plugin's data folder under the temporary server folder.
     */
    File data(String name) {
        return new File(folder, "plugins/AutoCrop/" + name);
    }

    @Test
    void enablingCreatesFilesAndRegistersCommand() {
        for (String name : List.of("config.yml", "lang/eu.yml", "lang/ru.yml", "lang/uk.yml", "cropsdb.yml")) {
            assertTrue(data(name).isFile(), name);
        }
        // The console may run the admin reload command.
        assertTrue(server.dispatchCommand(server.getConsoleSender(), "autocrop admin reload"));
    }

    @Test
    void adminCommandsAndCompletion() {
        Player admin = server.addPlayer("admin", true);
        // The operator receives the crop block in the first inventory slot. The item is recognised
        // by the persistent-data tag stored under CropBlockConfig.key.
        assertTrue(server.dispatchCommand(admin, "autocrop admin getcropblock"));
        ItemStack item = admin.getInventory().getItem(0);
        assertEquals(Material.IRON_BLOCK, item.getType());
        assertEquals("\u00a7aCrop block", item.getItemMeta().getDisplayName());
        assertEquals("crop_block", item.getItemMeta().getPersistentDataContainer().get(CropBlockConfig.key, PersistentDataType.STRING));
        server.dispatchCommand(admin, "autocrop admin foo");
        assertEquals("Coming soon...", admin.getMessages().get(0));

        Player player = player("steve", "autocrop.use");
        // The executor returns false for a player without admin rights, so the server sends the
        // command usage instead.
        assertFalse(server.dispatchCommand(player, "autocrop admin reload"));
        assertEquals(List.of("/autocrop admin <getcropblock|reload>"), player.getMessages());

        Command command = server.getPluginCommand("autocrop");
        // Completion offers the admin branch only to admins. A player with just autocrop.use gets
        // an empty list.
        assertEquals(List.of("admin"), command.tabComplete(admin, "autocrop", new String[]{""}));
        assertEquals(List.of("reload", "getcropblock"), command.tabComplete(admin, "autocrop", new String[]{"admin", ""}));
        assertEquals(List.of(), command.tabComplete(player, "autocrop", new String[]{""}));
    }

    @Test
    void recipeIsRegisteredOnceAndCraftingNeedsPermission() {
        ShapedRecipe recipe = Bukkit.getRecipe(CropBlockConfig.key);
        assertEquals(CropBlockConfig.cropBlock, recipe.getResult());
        // Building a second CropBlockConfig must not fail, so adding the recipe again under the
        // same key is avoided.
        assertDoesNotThrow(() -> new CropBlockConfig(((AutoCrop) plugin).cropController));

        Player player = player("steve");
        // The view's slot 0 holds the crop block as the crafting result, which is the slot the
        // CraftItemEvent reports.
        Inventory grid = Bukkit.createInventory(null, 10, "Crafting");
        grid.setItem(0, recipe.getResult());
        // Crafting without autocrop.use is cancelled and answered with NO_RIGHTS. After the
        // permission is granted, the same craft goes through.
        assertTrue(call(new CraftItemEvent(new InventoryView(grid, player.getInventory(), player), 0, InventoryAction.PICKUP_ALL)).isCancelled());
        assertEquals(List.of(NO_RIGHTS), player.getMessages());
        player.addPermission("autocrop.use");
        assertFalse(call(new CraftItemEvent(new InventoryView(grid, player.getInventory(), player), 0, InventoryAction.PICKUP_ALL)).isCancelled());
    }

    @Test
    void placingSavesTheBlockAndNeedsPermission() {
        Player owner = player("steve", "autocrop.use");
        // A successful placement turns the block below into water and stores the owner under the
        // block's key in cropsdb.yml.
        assertFalse(place(owner, world.getBlockAt(0, 64, 0)).isCancelled());
        assertEquals(Material.WATER, world.getBlockAt(0, 63, 0).getType());
        assertEquals("steve", YamlConfiguration.loadConfiguration(data("cropsdb.yml")).getString("crops.w0640.owner"));
        assertEquals(List.of(PREFIX + "Crop block placed"), owner.getMessages());

        // An ordinary block placed from the off hand, with the crop block in the main hand.
        Block dirt = world.getBlockAt(10, 64, 0);
        dirt.setType(Material.DIRT);
        // The main hand still holds the crop block from the earlier place() call. The event's
        // placed item is dirt, and that must not create a crop block.
        call(new BlockPlaceEvent(dirt, new ItemStack(Material.DIRT), owner));
        assertNull(cropBlock(dirt));
        assertNotEquals(Material.WATER, world.getBlockAt(10, 63, 0).getType());

        Player stranger = player("alex");
        // A player without autocrop.use is refused, and no crop block is registered at that spot.
        BlockPlaceEvent denied = place(stranger, world.getBlockAt(20, 64, 0));
        assertTrue(denied.isCancelled());
        assertEquals(List.of(NO_RIGHTS), stranger.getMessages());
        assertNull(cropBlock(denied.getBlock()));
    }

    @Test
    void breakingDropsTheStorageAndForgetsTheBlock() {
        Player owner = player("steve", "autocrop.use");
        Block block = world.getBlockAt(0, 64, 0);
        place(owner, block);
        storage(block).setItem(3, new ItemStack(Material.WHEAT, 7));

        assertFalse(call(new BlockBreakEvent(block, owner)).isCancelled());
        // Message 0 is the placement notice, so the removal notice comes second.
        assertEquals(PREFIX + "Crop block removed", owner.getMessages().get(1));
        // Breaking the block drops everything in its storage, here the single stack put into slot
        // 3, and deletes the block from memory and from cropsdb.yml.
        assertEquals(List.of(new ItemStack(Material.WHEAT, 7)), world.getDroppedItems());
        assertNull(cropBlock(block));
        assertFalse(YamlConfiguration.loadConfiguration(data("cropsdb.yml")).contains("crops.w0640"));
    }

    @Test
    void restartKeepsEachBlockWithItsStateAndItems() throws Exception {
        Block block = world.getBlockAt(0, 64, 0);
        place(player("steve", "autocrop.use"), block);
        storage(block).addItem(new ItemStack(Material.STONE, 5), new ItemStack(Material.WHEAT, 3), new ItemStack(Material.CARROT, 2));
        cropBlock(block).turnOn();

        // restart() replaces the world object, so the Block is looked up again before the crop
        // block is fetched.
        restart();
        block = world.getBlockAt(0, 64, 0);
        AutoCropBlock loaded = cropBlock(block);
        assertTrue(loaded.isEnable());
        assertEquals("steve", loaded.getOwner().getName());
        assertEquals(List.of(new ItemStack(Material.STONE, 5), new ItemStack(Material.WHEAT, 3), new ItemStack(Material.CARROT, 2)),
                loaded.getMenu().getCropsInventory().getDrops());
        loaded.getMenu().getCropsInventory().getInventory().setItem(0, null);
        loaded.getMenu().getCropsInventory().getInventory().setItem(1, null);
        // Clearing two slots and turning the block off has to be saved as well. After the second
        // restart, only the carrots remain and the block is off.
        loaded.turnOff();

        restart();
        block = world.getBlockAt(0, 64, 0);
        assertFalse(cropBlock(block).isEnable());
        assertEquals(List.of(new ItemStack(Material.CARROT, 2)), cropBlock(block).getMenu().getCropsInventory().getDrops());
    }

    @Test
    void reloadSwitchesLanguageAndFailsForAMissingOne() throws Exception {
        Path config = data("config.yml").toPath();
        // Switching the config to the ru language makes the next placement reply in that language
        // after a reload.
        Files.writeString(config, Files.readString(config).replace("lang: eu", "lang: ru"));
        Player admin = server.addPlayer("admin", true);
        assertTrue(server.dispatchCommand(admin, "autocrop admin reload"));
        assertEquals(List.of("config reloaded"), admin.getMessages());
        place(admin, world.getBlockAt(0, 64, 0));
        assertEquals(PREFIX + "Автоферма установлена", admin.getMessages().get(1));

        Files.writeString(config, Files.readString(config).replace("lang: ru", "lang: xx"));
        // A language whose file is missing makes the reload throw out of dispatchCommand, with the
        // missing path in the message.
        IllegalArgumentException error = assertThrows(IllegalArgumentException.class, () -> server.dispatchCommand(admin, "autocrop admin reload"));
        assertTrue(error.getMessage().contains("lang/xx.yml"), error.getMessage());
    }
}
