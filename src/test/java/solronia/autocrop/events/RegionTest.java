/*
 * Runs AutoCrop with WorldGuard loaded and regions owned by one player. Placing a crop block is
 * refused when another player's region lies nearby. Opening and breaking an existing crop block
 * are allowed only for a region's owner or member.
 */
package solronia.autocrop.events;

import static org.junit.jupiter.api.Assertions.*;

import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import solronia.autocrop.PluginTest;

import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * AutoCrop started after WorldGuard, whose regions the test adds.
 */
class RegionTest extends PluginTest {
    Player owner;
    Player stranger;

    @BeforeEach
    void startWithWorldGuard() throws Exception {
        // The plugin is disabled, WorldGuard is loaded from a written plugin description, and then
        // the plugin is enabled again. Anything it sets up on enable therefore sees WorldGuard as
        // present.
        server.getPluginManager().disablePlugin(plugin);
        Path description = Files.writeString(folder.toPath().resolve("worldguard.yml"),
                "name: WorldGuard\nversion: '7'\nmain: com.sk89q.worldguard.bukkit.WorldGuardPlugin\n");
        server.getPluginManager().loadPlugin(description.toUri().toURL(), getClass().getClassLoader());
        server.getPluginManager().enablePlugin(plugin);
        owner = player("owner", "autocrop.use");
        stranger = player("stranger", "autocrop.use");
    }

    void addRegion(String id, int x, int z) {
        // A 4x4 column from y 0 to 255, with only the player "owner" listed as owner.
        ProtectedRegion region = new ProtectedCuboidRegion(id, BlockVector3.at(x, 0, z), BlockVector3.at(x + 3, 255, z + 3));
        region.getOwners().addPlayer(owner.getUniqueId());
        WorldGuard.getInstance().getPlatform().getRegionContainer().get(BukkitAdapter.adapt(world)).addRegion(region);
    }

    @Test
    void placingNearAnotherPlayersRegionIsRefused() {
        // The region covers x 5 to 8 and z 0 to 3, close enough to refuse a stranger at (0,64,0).
        // Nothing lies near (-100,64,-100).
        addRegion("near", 5, 0);
        assertTrue(place(stranger, world.getBlockAt(0, 64, 0)).isCancelled());
        assertEquals(PREFIX + "\u00a7cAnother player's region is too close to this place", stranger.getMessages().get(0));
        assertFalse(place(stranger, world.getBlockAt(-100, 64, -100)).isCancelled());
    }

    @Test
    void onlyRegionMembersOpenAndBreakTheBlock() {
        Block block = world.getBlockAt(100, 64, 100);
        // The block is placed before the region exists. The region added next covers x and z 99 to
        // 102, so it contains the block.
        assertFalse(place(stranger, block).isCancelled());
        addRegion("around", 99, 99);
        assertTrue(call(new PlayerInteractEvent(stranger, Action.RIGHT_CLICK_BLOCK, block)).isCancelled());
        assertTrue(call(new BlockBreakEvent(block, stranger)).isCancelled());
        // The region owner may open and break the block even though the stranger placed it.
        assertFalse(call(new PlayerInteractEvent(owner, Action.RIGHT_CLICK_BLOCK, block)).isCancelled());
        assertFalse(call(new BlockBreakEvent(block, owner)).isCancelled());
    }
}
