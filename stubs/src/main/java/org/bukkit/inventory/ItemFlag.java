/*
 * Stand-in (stubs/) for the Bukkit API's ItemFlag.
 */
package org.bukkit.inventory;

public enum ItemFlag {
    HIDE_ENCHANTS
}
