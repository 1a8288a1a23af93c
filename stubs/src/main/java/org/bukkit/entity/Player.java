// Stand-in of the Bukkit API (stubs/): a player on the stand-in server. It keeps the messages it
// gets; an op has every permission, another player only those given to it.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public class Player implements HumanEntity, OfflinePlayer {
    final String name;
    final UUID uniqueId;
    final boolean op;
    final Set<String> permissions = new HashSet<>();
    final List<String> messages = new ArrayList<>();
    final PlayerInventory inventory = new PlayerInventory(this);
    InventoryView openInventory;

    public Player(String name, boolean op) {
        this.name = name;
        this.op = op;
        this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public String getName() { return name; }
    public UUID getUniqueId() { return uniqueId; }
    public boolean isOnline() { return Bukkit.getPlayer(name) == this; }
    public boolean hasPermission(String permission) { return op || permissions.contains(permission); }
    public void sendMessage(String message) { messages.add(message); }
    public PlayerInventory getInventory() { return inventory; }
    public InventoryView getOpenInventory() { return openInventory; }

    /** Gives the player a permission, as a permissions plug-in would. */
    public void addPermission(String permission) { permissions.add(permission); }

    /** The chat messages that the player got, oldest first. */
    public List<String> getMessages() { return messages; }

    public InventoryView openInventory(Inventory top) {
        InventoryView view = new InventoryView(top, inventory, this);
        InventoryOpenEvent event = new InventoryOpenEvent(view);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) return null;
        return openInventory = view;
    }
}
