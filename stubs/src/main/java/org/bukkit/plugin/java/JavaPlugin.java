// Stand-in of the Bukkit API (stubs/): the base class of a plug-in that the stand-in server loads.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    Server server;
    PluginDescriptionFile description;
    File dataFolder;
    Logger logger;
    boolean enabled;

    /** Called by the stand-in server's loader before the plug-in is enabled. */
    public final void init(Server server, PluginDescriptionFile description, File dataFolder) {
        // Public here; Bukkit's JavaPlugin gets this state from its PluginClassLoader and refuses
        // construction by any other loader.
        this.server = server;
        this.description = description;
        this.dataFolder = dataFolder;
        // A plain java.util.logging logger named for the plug-in; Bukkit's PluginLogger also
        // prefixes each message with the plug-in name.
        this.logger = Logger.getLogger(description.getName());
    }

    public void onEnable() { }

    public void onDisable() { }

    public final void setEnabled(boolean enabled) {
        if (this.enabled == enabled) return;
        this.enabled = enabled;
        if (enabled) onEnable(); else onDisable();
    }

    public final boolean isEnabled() { return enabled; }
    public final Server getServer() { return server; }
    public final PluginDescriptionFile getDescription() { return description; }
    public final File getDataFolder() { return dataFolder; }
    public final Logger getLogger() { return logger; }
    public final String getName() { return description.getName(); }

    /** Copies a file of the plug-in's jar into its data folder, at the same path. */
    public void saveResource(String resourcePath, boolean replace) {
        URL resource = getClass().getClassLoader().getResource(resourcePath);
        if (resource == null) throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found in " + getName());
        File out = new File(dataFolder, resourcePath);
        if (out.exists() && !replace) {
            logger.warning("Could not save " + out.getName() + " to " + out + " because " + out.getName() + " already exists.");
            return;
        }
        out.getParentFile().mkdirs();
        try (InputStream in = resource.openStream()) {
            Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            logger.log(Level.SEVERE, "Could not save " + out.getName() + " to " + out, e);
        }
    }
}
