// Stand-in of the WorldGuard API (stubs/): the entry point to the regions.
package com.sk89q.worldguard;

import com.sk89q.worldguard.internal.platform.WorldGuardPlatform;

public final class WorldGuard {
    static final WorldGuard INSTANCE = new WorldGuard();
    final WorldGuardPlatform platform = new WorldGuardPlatform();

    public static WorldGuard getInstance() { return INSTANCE; }

    public WorldGuardPlatform getPlatform() { return platform; }
}
