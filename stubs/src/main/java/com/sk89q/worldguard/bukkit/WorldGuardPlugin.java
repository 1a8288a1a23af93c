// Stand-in of WorldGuard's plug-in (stubs/): it only makes WorldGuard present on the stand-in server.
package com.sk89q.worldguard.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

public class WorldGuardPlugin extends JavaPlugin {
}
