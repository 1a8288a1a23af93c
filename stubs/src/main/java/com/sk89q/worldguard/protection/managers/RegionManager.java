// Stand-in of the WorldGuard API (stubs/): the regions of one world, found by position or overlap.
package com.sk89q.worldguard.protection.managers;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

public class RegionManager {
    final Map<String, ProtectedRegion> regions = new LinkedHashMap<>();

    public void addRegion(ProtectedRegion region) { regions.put(region.getId(), region); }

    /** The regions that contain the position. */
    public ApplicableRegionSet getApplicableRegions(BlockVector3 position) { return find(region -> region.contains(position)); }

    /** The regions that overlap the given one. */
    public ApplicableRegionSet getApplicableRegions(ProtectedRegion area) { return find(region -> region.intersects(area)); }

    ApplicableRegionSet find(Predicate<ProtectedRegion> test) {
        return new ApplicableRegionSet(regions.values().stream().filter(test).collect(Collectors.toSet()));
    }
}
