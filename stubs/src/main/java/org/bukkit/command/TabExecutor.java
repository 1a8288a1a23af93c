// Stand-in of the Bukkit API (stubs/): runs and completes a plug-in's command.
package org.bukkit.command;

public interface TabExecutor extends TabCompleter, CommandExecutor {
}
