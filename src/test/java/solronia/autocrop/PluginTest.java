/*
 * Gives every test its own server rooted in a JUnit temporary folder. AutoCrop is loaded from the
 * plugin.yml on the test classpath and enabled, and the world named "world" is used. The server is
 * shut down after each test. The helpers add players, fire events synchronously, place crop blocks
 * and read a crop block's storage.
 */
package solronia.autocrop;

import solronia.autocrop.block.AutoCropBlock;
import solronia.autocrop.block.CropBlockConfig;

import java.io.File;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs AutoCrop on the stand-in server, in a fresh server folder, loaded from its plugin.yml.
 */
public abstract class PluginTest {
    /**
     * The AutoCrop chat prefix that begins most player-facing replies.
     */
    protected static final String PREFIX = "\u00a76[AutoCrop] \u00a7f";

    @TempDir
    protected File folder;
    protected Server server;
    protected Plugin plugin;
    protected World world;

    @BeforeEach
    protected void start() throws Exception {
        server = new Server(folder);
        plugin = server.getPluginManager().loadPlugin(getClass().getClassLoader().getResource("plugin.yml"), getClass().getClassLoader());
        server.getPluginManager().enablePlugin(plugin);
        // Taken from Bukkit after each start, because the server and its worlds are rebuilt.
        world = Bukkit.getWorld("world");
    }

    @AfterEach
    protected void stop() {
        server.shutdown();
    }

    /** Stops the server and starts a new one in the same folder. */
    protected void restart() throws Exception {
        // The same folder is reused, so the config, language files and cropsdb.yml carry over. The
        // server, plugin and world fields all point to new objects afterwards.
        stop();
        start();
    }

    protected Player player(String name, String... permissions) {
        // Players are added as non-operators. Rights come only from the listed permissions.
        Player player = server.addPlayer(name, false);
        Arrays.stream(permissions).forEach(player::addPermission);
        return player;
    }

    protected <E extends Event> E call(E event) {
        // Listeners run during callEvent, so the returned event already shows whether it was
        // cancelled.
        server.getPluginManager().callEvent(event);
        return event;
    }

    /** The player places the crop block item from the main hand. */
    protected BlockPlaceEvent place(Player player, Block block) {
        player.getInventory().setItemInMainHand(CropBlockConfig.cropBlock);
        // The block is turned to iron before the event is fired, matching a block that has already
        // been placed, while the hand holds the crop block item.
        block.setType(Material.IRON_BLOCK);
        return call(new BlockPlaceEvent(block, CropBlockConfig.cropBlock, player));
    }

    protected AutoCropBlock cropBlock(Block block) {
        // Returns null when no crop block is registered at that location, which several assertions
        // depend on.
        return ((AutoCrop) plugin).cropController.getAutoCrop(block.getLocation());
    }

    protected Inventory storage(Block block) {
        return cropBlock(block).getMenu().getCropsInventory().getInventory();
    }

    protected static int count(Inventory inventory, Material type) {
        // Adds up the stack amounts of one material over all slots. Empty slots are null and are
        // skipped.
        return Arrays.stream(inventory.getContents()).filter(item -> item != null && item.getType() == type).mapToInt(ItemStack::getAmount).sum();
    }
}
