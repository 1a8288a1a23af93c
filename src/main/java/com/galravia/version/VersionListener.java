/*
 * On each player join, sends the checker's update message only to players holding the "*"
 * permission, and only when the checker reports that an update is needed.
 */
package com.galravia.version;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class VersionListener implements Listener {
    VersionChecker checker;
    public VersionListener(VersionChecker checker){
        this.checker = checker;
    }

    @EventHandler
    public void join(PlayerJoinEvent e){
        if(e.getPlayer().hasPermission("*")){
            if(checker.isNeedsUpdate()){
                e.getPlayer().sendMessage(checker.getMessage());
            }
        }
    }
}
