// Stand-in of the Bukkit API (stubs/): static access to the running stand-in Server.
package org.bukkit;

import java.util.Collection;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    /**
     * Each new Server overwrites this without a check, while Bukkit's setServer throws
     * UnsupportedOperationException once a server is already set.
     */
    static Server server;

    public static Server getServer() { return server; }
    public static Logger getLogger() { return server.getLogger(); }
    public static PluginManager getPluginManager() { return server.getPluginManager(); }
    public static BukkitScheduler getScheduler() { return server.getScheduler(); }
    public static Collection<? extends Player> getOnlinePlayers() { return server.getOnlinePlayers(); }
    public static Player getPlayer(String name) { return server.getPlayer(name); }
    public static OfflinePlayer getOfflinePlayer(String name) { return server.getOfflinePlayer(name); }
    public static World getWorld(String name) { return server.getWorld(name); }
    public static ShapedRecipe getRecipe(NamespacedKey key) { return server.getRecipe(key); }
    public static boolean addRecipe(ShapedRecipe recipe) { return server.addRecipe(recipe); }
    public static boolean getOnlineMode() { return server.getOnlineMode(); }
    public static String getVersion() { return server.getVersion(); }
    public static String getName() { return server.getName(); }

    public static Inventory createInventory(InventoryHolder holder, int size, String title) {
        return new Inventory(holder, size, title);
    }
}
