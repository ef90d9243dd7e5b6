/*
 * Stand-in (stubs/) for the Bukkit API's EventPriority: handlers run from LOWEST to MONITOR.
 */
package org.bukkit.event;

public enum EventPriority {
    LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
