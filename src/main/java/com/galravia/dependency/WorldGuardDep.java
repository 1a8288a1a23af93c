/*
 * Decides whether a player may use a place under WorldGuard protection. The check is either a
 * single block or a cube around a block, and the answer is yes only when the player owns or
 * belongs to every region found there. Both public checks return true at once when WorldGuard was
 * absent at construction, and also when the world has no region manager. Otherwise they collect
 * the applicable regions and hand them to isAllowed.
 */
package com.galravia.dependency;

import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.managers.RegionManager;
import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;

/**
 * Проверки регионов WorldGuard; без WorldGuard на сервере всё разрешено
 */
public class WorldGuardDep {
    /**
     * Read once in the constructor and never updated, so a WorldGuard plugin loaded after this
     * object exists is not seen.
     */
    boolean enabled;

    public WorldGuardDep() {
        enabled = Bukkit.getPluginManager().getPlugin("WorldGuard") != null;
    }

    /**
     * @return true, если игрок владелец или участник каждого региона, задевающего куб ±radius вокруг точки
     */
    public boolean getRadiusRegion(Location location, int radius, UUID uuid) {
        if (!enabled) return true;
        // Temporary cuboid used only for the intersection query. With radius 3 at block (0,64,0)
        // it spans (-3,61,-3) to (3,67,3), a cube 7 blocks wide.
        ProtectedRegion area = new ProtectedCuboidRegion("autocrop-radius",
                BlockVector3.at(location.getBlockX() - radius, location.getBlockY() - radius, location.getBlockZ() - radius),
                BlockVector3.at(location.getBlockX() + radius, location.getBlockY() + radius, location.getBlockZ() + radius));
        RegionManager regions = getRegions(location);
        // A null manager means WorldGuard keeps no regions for this world, so the check allows the
        // player.
        return regions == null || isAllowed(regions.getApplicableRegions(area), uuid);
    }

    /**
     * @return true, если игрок владелец или участник каждого региона, где лежит точка
     */
    public boolean checkLocation(Location location, UUID uuid) {
        if (!enabled) return true;
        RegionManager regions = getRegions(location);
        return regions == null || isAllowed(regions.getApplicableRegions(BlockVector3.at(location.getBlockX(), location.getBlockY(), location.getBlockZ())), uuid);
    }

    RegionManager getRegions(Location location) {
        return WorldGuard.getInstance().getPlatform().getRegionContainer().get(BukkitAdapter.adapt(location.getWorld()));
    }

    boolean isAllowed(ApplicableRegionSet regions, UUID uuid) {
        for (ProtectedRegion region : regions) {
            // One region without the player as owner or member is enough to refuse. An empty set
            // passes because the loop never runs.
            if (!region.getOwners().contains(uuid) && !region.getMembers().contains(uuid)) return false;
        }
        return true;
    }
}
