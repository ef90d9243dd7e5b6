/*
 * Stand-in (stubs/) for the Bukkit API's Listener: a class whose @EventHandler methods get events.
 */
package org.bukkit.event;

public interface Listener {
}
