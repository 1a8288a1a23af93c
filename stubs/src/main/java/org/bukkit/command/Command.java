// Stand-in of the Bukkit API (stubs/): a command that a plug-in's plugin.yml declares.
package org.bukkit.command;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Command {
    final String name;
    final String usage;
    final Plugin plugin;
    CommandExecutor executor;

    public Command(String name, String usage, Plugin plugin) {
        this.name = name;
        this.usage = usage;
        this.plugin = plugin;
    }

    public String getName() { return name; }
    public void setExecutor(CommandExecutor executor) { this.executor = executor; }

    /** Runs the executor; when it returns false, the sender gets the usage. */
    public boolean execute(CommandSender sender, String label, String[] args) {
        if (executor == null) throw new IllegalStateException("Command " + name + " of " + plugin.getName() + " has no executor");
        if (executor.onCommand(sender, this, label, args)) return true;
        if (!usage.isEmpty()) for (String line : usage.replace("<command>", label).split("\n")) sender.sendMessage(line);
        return false;
    }

    /** The executor's completions when it is a TabCompleter; else, or for null, online player names. */
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        List<String> completions = executor instanceof TabCompleter completer ? completer.onTabComplete(sender, this, alias, args) : null;
        if (completions != null) return completions;
        return Bukkit.getOnlinePlayers().stream().map(Player::getName).filter(name -> name.startsWith(args[args.length - 1])).toList();
    }
}
