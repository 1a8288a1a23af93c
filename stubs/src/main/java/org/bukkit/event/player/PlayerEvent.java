// Stand-in of the Bukkit API (stubs/): an event about a player.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public abstract class PlayerEvent extends Event {
    final Player player;

    protected PlayerEvent(Player who) { this.player = who; }

    public Player getPlayer() { return player; }
}
