/*
 * Stand-in (stubs/) for the Bukkit API's PluginManager: event registration and delivery, and
 * disabling a plug-in.
 */
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {

    void registerEvents(Listener listener, Plugin plugin);

    void callEvent(Event event);

    void disablePlugin(Plugin plugin);
}
