/*
 * Static debug switch with a fixed prefix: Log writes to the server logger and LogChat messages
 * every online player, both only while debug is on.
 */
package com.galravia.utils;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Debug {
    static String prefix = "Debug ";
    /**
     * Starts on, but Liba's constructor switches it off.
     */
    static boolean debug = true;

    public static void Log(String message) {
        if (isDebug())
        Bukkit.getLogger().info(prefix + message);
    }
    public static void LogChat(String message) {
        if(Debug.isDebug())
            for (Player player : Bukkit.getOnlinePlayers())
                player.sendMessage(Debug.prefix + message);

    }
    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean debug) {
        Debug.debug = debug;
    }
}
