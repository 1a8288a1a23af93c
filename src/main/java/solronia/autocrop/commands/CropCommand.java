/*
 * Handles the /autocrop command and its tab completion. Senders with autocrop.admin can run "admin
 * getcropblock" to receive the crop block item, or "admin reload" to reload through the shared
 * CropController. Completion offers the same words one stage at a time, and only to senders
 * holding that permission.
 */
package solronia.autocrop.commands;

import solronia.autocrop.CropController;
import solronia.autocrop.block.CropBlockConfig;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;

public class CropCommand implements CommandExecutor, TabExecutor {
    CropController cropController;
    public CropCommand(CropController cropController){
        this.cropController = cropController;

    }
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) {
        if(cmd.getName().equalsIgnoreCase("autocrop")) {
            // With no arguments, or without autocrop.admin, control falls through to return false,
            // which Bukkit treats as failed usage.
            if(args.length > 0 && sender.hasPermission("autocrop.admin")) {
                if (args[0].equalsIgnoreCase("admin")) {
                    if(args.length == 2) {
                        if (args[1].equalsIgnoreCase("getcropblock")) {
                            if(!(sender instanceof Player)){
                                sender.sendMessage("Only a player can get the crop block");
                                return true;
                            }
                            Player player = (Player) sender;
                            // Hands out the shared CropBlockConfig.cropBlock item to the sender's
                            // inventory.
                            player.getInventory().addItem(CropBlockConfig.cropBlock);
                            return true;
                        }
                        if(args[1].equalsIgnoreCase("reload")){
                            cropController.reload();
                            sender.sendMessage("config reloaded");
                            return true;
                        }
                    }
                    // Reached for "admin" with any other argument count or an unknown second word,
                    // for example "/autocrop admin" or "/autocrop admin foo".
                    sender.sendMessage("Coming soon...");
                    return true;

                }
            }
        }
        return false;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String s, String[] args) {
        // Returns an empty list rather than null when nothing applies, so Bukkit offers no default
        // suggestions such as player names.
        List<String> completers = new ArrayList<>();
        if(cmd.getName().equalsIgnoreCase("autocrop") && sender.hasPermission("autocrop.admin")){
            if(args.length == 1){
                completers.add("admin");
            }
            if(args.length == 2 && args[0].equalsIgnoreCase("admin")){
                completers.add("reload");
                completers.add("getcropblock");
            }
        }
        return completers;
    }
}
