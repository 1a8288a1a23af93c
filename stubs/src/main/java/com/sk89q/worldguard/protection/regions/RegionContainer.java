// Stand-in of the WorldGuard API (stubs/): the regions of each world.
package com.sk89q.worldguard.protection.regions;

import java.util.HashMap;
import java.util.Map;

import com.sk89q.worldedit.world.World;
import com.sk89q.worldguard.protection.managers.RegionManager;

public class RegionContainer {
    final Map<World, RegionManager> managers = new HashMap<>();

    public RegionManager get(World world) { return managers.computeIfAbsent(world, w -> new RegionManager()); }
}
