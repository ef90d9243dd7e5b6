/*
 * Stand-in (stubs/) for the Bukkit API's block Action of an interaction.
 */
package org.bukkit.event.block;

public enum Action {
    RIGHT_CLICK_BLOCK, RIGHT_CLICK_AIR
}
