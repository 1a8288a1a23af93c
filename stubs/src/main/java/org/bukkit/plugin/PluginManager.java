// Stand-in of the Bukkit API (stubs/): loads and enables plug-ins, keeps their commands and passes
// events to their listeners.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    final Server server;
    final Map<String, Plugin> plugins = new LinkedHashMap<>();
    final Map<String, Command> commands = new HashMap<>();
    final List<Handler> handlers = new CopyOnWriteArrayList<>();

    record Handler(Plugin plugin, Listener listener, Method method) { }

    public PluginManager(Server server) { this.server = server; }

    /** Loads each jar in the folder through its plugin.yml. */
    public Plugin[] loadPlugins(File directory) {
        List<Plugin> loaded = new ArrayList<>();
        // Loads jars in the order listFiles gives, with no depend or softdepend ordering as Bukkit
        // has.
        File[] jars = directory.listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            try {
                URLClassLoader loader = new URLClassLoader(new URL[]{jar.toURI().toURL()}, getClass().getClassLoader());
                loaded.add(loadPlugin(loader.findResource("plugin.yml"), loader));
            } catch (Exception e) {
                server.getLogger().log(Level.SEVERE, "Could not load " + jar, e);
            }
        }
        return loaded.toArray(new Plugin[0]);
    }

    /** Creates the plug-in that the plugin.yml names, with its data folder plugins/name, and its commands. */
    public Plugin loadPlugin(URL descriptionFile, ClassLoader loader) throws Exception {
        PluginDescriptionFile description;
        try (InputStream in = descriptionFile.openStream()) {
            description = new PluginDescriptionFile(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(server, description, new File(server.getPluginsFolder(), description.getName()));
        // A second plug-in of the same name replaces the first here; Bukkit skips duplicates.
        plugins.put(description.getName(), plugin);
        description.getCommands().forEach((name, options) -> commands.put(name.toLowerCase(Locale.ROOT),
                new Command(name, options == null ? "" : String.valueOf(options.getOrDefault("usage", "")), plugin)));
        return plugin;
    }

    public Plugin getPlugin(String name) { return plugins.get(name); }

    public Plugin[] getPlugins() { return plugins.values().toArray(new Plugin[0]); }

    /** The command that a plug-in's plugin.yml declares, by name. */
    public Command getCommand(String name) { return commands.get(name.toLowerCase(Locale.ROOT)); }

    public void enablePlugin(Plugin plugin) {
        server.getLogger().info("Enabling " + plugin.getName() + " v" + plugin.getDescription().getVersion());
        try {
            ((JavaPlugin) plugin).setEnabled(true);
            server.getLogger().info(plugin.getName() + " is enabled");
        } catch (Throwable t) {
            server.getLogger().log(Level.SEVERE, "Error occurred while enabling " + plugin.getName(), t);
        }
    }

    public void disablePlugin(Plugin plugin) {
        if (!plugin.isEnabled()) return;
        server.getLogger().info("Disabling " + plugin.getName());
        try {
            ((JavaPlugin) plugin).setEnabled(false);
        } catch (Throwable t) {
            server.getLogger().log(Level.SEVERE, "Error occurred while disabling " + plugin.getName(), t);
        }
        ((Server.Scheduler) server.getScheduler()).cancelTasks(plugin);
        handlers.removeIf(handler -> handler.plugin == plugin);
    }

    /** Each public @EventHandler method with one event parameter gets the events of that type. */
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods, found through getMethods; Bukkit also finds the listener class's
        // private handler methods.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0])) handlers.add(new Handler(plugin, listener, method));
        }
    }

    public void callEvent(Event event) {
        // Handlers run in registration order with no priorities, matched by parameter subtype
        // rather than Bukkit's per-event handler lists.
        for (Handler handler : handlers) {
            if (!handler.method.getParameterTypes()[0].isInstance(event)) continue;
            try {
                handler.method.invoke(handler.listener, event);
            } catch (InvocationTargetException | IllegalAccessException e) {
                server.getLogger().log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName() + " to " + handler.plugin.getName(),
                        e instanceof InvocationTargetException ite ? ite.getCause() : e);
            }
        }
    }
}
