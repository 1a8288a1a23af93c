// Stand-in of the WorldGuard API (stubs/): the server that WorldGuard runs on.
package com.sk89q.worldguard.internal.platform;

import com.sk89q.worldguard.protection.regions.RegionContainer;

public class WorldGuardPlatform {
    final RegionContainer regionContainer = new RegionContainer();

    public RegionContainer getRegionContainer() { return regionContainer; }
}
