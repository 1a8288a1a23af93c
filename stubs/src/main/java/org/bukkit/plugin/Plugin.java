// Stand-in of the Bukkit API (stubs/): a plug-in as the server and other plug-ins see it.
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;

public interface Plugin {
    File getDataFolder();

    PluginDescriptionFile getDescription();

    Logger getLogger();

    String getName();

    Server getServer();

    boolean isEnabled();

    void saveResource(String resourcePath, boolean replace);
}
