/*
 * Stand-in (stubs/) for the Bukkit API's Plugin interface, as the plug-in and bStats call it.
 */
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

public interface Plugin {

    PluginDescriptionFile getDescription();

    Logger getLogger();

    File getDataFolder();

    String getName();

    boolean isEnabled();

    void saveResource(String resourcePath, boolean replace);

    void onEnable();

    void onDisable();
}
