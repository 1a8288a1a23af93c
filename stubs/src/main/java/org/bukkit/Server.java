/*
 * Stand-in of a Minecraft server for the AutoCrop plug-in (stubs/); not a real server. It loads
 * plug-ins through their plugin.yml, holds one flat world named "world", the players, commands,
 * recipes and a scheduler whose sync tasks run on ticks. Started with main, in a server folder,
 * it ticks 20 times a second and runs each console line as a command until "stop".
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class Server {
    final File pluginsFolder;
    final Logger logger = Logger.getLogger("Server");
    final PluginManager pluginManager = new PluginManager(this);
    final Scheduler scheduler = new Scheduler();
    final World world = new World("world");
    final Map<String, Player> players = new LinkedHashMap<>();
    final Map<NamespacedKey, ShapedRecipe> recipes = new LinkedHashMap<>();
    final CommandSender console = new CommandSender() {
        public void sendMessage(String message) { logger.info(message); }
        public boolean hasPermission(String permission) { return true; }
        public String getName() { return "CONSOLE"; }
    };

    /** A server whose plug-ins live in folder/plugins; it becomes the one that Bukkit answers for. */
    public Server(File folder) {
        pluginsFolder = new File(folder, "plugins");
        Bukkit.server = this;
    }

    public static void main(String[] args) throws InterruptedException {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%6$s%n");
        Server server = new Server(new File("."));
        for (Plugin plugin : server.pluginManager.loadPlugins(server.pluginsFolder)) server.pluginManager.enablePlugin(plugin);
        server.logger.info("Done: type a command, or stop");
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) lines.add(line.trim());
            } catch (Exception e) {
                server.logger.log(Level.WARNING, "Console closed", e);
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        while (true) {
            for (String line; (line = lines.poll()) != null; ) {
                if (line.equals("stop")) {
                    server.shutdown();
                    System.exit(0);
                }
                try {
                    if (!line.isEmpty()) server.dispatchCommand(server.console, line.startsWith("/") ? line.substring(1) : line);
                } catch (RuntimeException e) {
                    server.logger.log(Level.SEVERE, "An internal error occurred while running " + line, e);
                }
            }
            server.tick(1);
            Thread.sleep(50);
        }
    }

    /** Disables every plug-in, as a server does when it stops. */
    public void shutdown() {
        for (Plugin plugin : pluginManager.getPlugins()) pluginManager.disablePlugin(plugin);
        logger.info("Stopped");
    }

    /** Runs the given number of server ticks and the sync tasks due in them. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) scheduler.tick();
    }

    /** A player joins: op players have every permission, others only those given to them. */
    public Player addPlayer(String name, boolean op) {
        Player player = new Player(name, op);
        players.put(name, player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    /** Runs a command line such as "autocrop admin reload" for the sender; false when it failed. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ", -1);
        Command command = getPluginCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public Command getPluginCommand(String name) { return pluginManager.getCommand(name); }
    public File getPluginsFolder() { return pluginsFolder; }
    public PluginManager getPluginManager() { return pluginManager; }
    public BukkitScheduler getScheduler() { return scheduler; }
    public Logger getLogger() { return logger; }
    public CommandSender getConsoleSender() { return console; }
    public Collection<? extends Player> getOnlinePlayers() { return players.values(); }
    /**
     * An exact, case-sensitive lookup, while Bukkit's getPlayer(String) also finds an online
     * player by a case-insensitive prefix of the name.
     */
    public Player getPlayer(String name) { return players.get(name); }
    public OfflinePlayer getOfflinePlayer(String name) { return players.containsKey(name) ? players.get(name) : () -> name; }
    public World getWorld(String name) { return world.getName().equals(name) ? world : null; }
    public ShapedRecipe getRecipe(NamespacedKey key) { return recipes.get(key); }
    /**
     * Fixed to false, while a real server reports its configured online mode.
     */
    public boolean getOnlineMode() { return false; }
    public String getName() { return "StandIn"; }
    public String getVersion() { return "stand-in (MC: 1.21.4)"; }
    public String getBukkitVersion() { return "1.21.4-R0.1-SNAPSHOT"; }

    public boolean addRecipe(ShapedRecipe recipe) {
        if (recipes.putIfAbsent(recipe.getKey(), recipe) != null) throw new IllegalStateException("Duplicate recipe ignored with ID " + recipe.getKey());
        return true;
    }

    /** Sync tasks, run on the ticks they are due; bStats may add tasks from its own thread. */
    public class Scheduler implements BukkitScheduler {
        final Map<Integer, Task> tasks = new ConcurrentSkipListMap<>();
        final AtomicInteger ids = new AtomicInteger();
        long currentTick;

        class Task implements BukkitTask {
            final int id = ids.incrementAndGet();
            final Plugin plugin;
            final Runnable runnable;
            final long period;
            long next;

            Task(Plugin plugin, Runnable runnable, long delay, long period) {
                this.plugin = plugin;
                this.runnable = runnable;
                this.period = period;
                this.next = currentTick + Math.max(1, delay);
                tasks.put(id, this);
            }

            public int getTaskId() { return id; }
        }

        public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
            // Any period of zero or less becomes one, so the task repeats every tick, while Bukkit
            // turns zero into one tick but runs a task with a negative period only once.
            return new Task(plugin, task, delay, Math.max(1, period)).id;
        }

        public BukkitTask runTask(Plugin plugin, Runnable task) { return new Task(plugin, task, 0, 0); }

        public void cancelTask(int taskId) { tasks.remove(taskId); }

        public void cancelTasks(Plugin plugin) { tasks.values().removeIf(task -> task.plugin == plugin); }

        void tick() {
            currentTick++;
            for (Task task : tasks.values()) {
                if (task.next > currentTick) continue;
                if (task.period == 0) tasks.remove(task.id);
                task.next += task.period;
                try {
                    task.runnable.run();
                } catch (Throwable t) {
                    logger.log(Level.WARNING, "Task #" + task.id + " for " + task.plugin.getName() + " generated an exception", t);
                }
            }
        }
    }
}
