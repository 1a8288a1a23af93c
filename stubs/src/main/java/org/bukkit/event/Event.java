// Stand-in of the Bukkit API (stubs/): an event that the server passes to listeners. The cancel
// flag lives here; only Cancellable events offer it to the plug-in.
package org.bukkit.event;

public abstract class Event {
    boolean cancelled;

    public boolean isCancelled() { return cancelled; }

    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
