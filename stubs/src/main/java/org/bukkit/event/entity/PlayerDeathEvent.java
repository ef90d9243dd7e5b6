/*
 * Stand-in (stubs/) for the Bukkit API's PlayerDeathEvent; the stand-in has no deaths to fire it.
 */
package org.bukkit.event.entity;

import org.bukkit.event.Event;

public class PlayerDeathEvent extends Event {
}
