/*
 * Holds the host plugin in a static field that the library's static callers read, and registers
 * the library's event listeners. The constructor must run first: it stores the plugin, turns debug
 * logging off and registers the inventory click listener, and the register methods then use that
 * stored plugin.
 */
package com.galravia;

import com.galravia.gui.listeners.InventoryListener;
import com.galravia.utils.Debug;
import com.galravia.version.VersionChecker;
import com.galravia.version.VersionListener;

import org.bstats.bukkit.Metrics;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public final class Liba {

    private static Plugin plugin;

    public Liba(Plugin plugin) {
        setPlugin(plugin);
        Debug.setDebug(false);
        getPlugin().getServer().getPluginManager().registerEvents(new InventoryListener(), plugin);
    }

    public VersionChecker registerVersionChecker(int resourceid) {
        VersionChecker checker = new VersionChecker(resourceid);
        plugin.getServer().getPluginManager().registerEvents(new VersionListener(checker), plugin);
        Debug.Log(plugin.getName() + " spigot version checker enabled");
        return checker;
    }

    public Metrics registerMetrica(int pluginid) {
        Debug.Log(plugin.getName() + " metrica enabled");
        // The plugin must be a JavaPlugin, or this cast throws ClassCastException.
        return new Metrics((JavaPlugin) plugin, pluginid);
    }

    public static Plugin getPlugin() {
        return plugin;
    }

    public static void setPlugin(Plugin plugin) {
        Liba.plugin = plugin;
    }
}
