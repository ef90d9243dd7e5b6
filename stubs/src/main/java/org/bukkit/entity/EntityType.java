/*
 * Stand-in (stubs/) for the Bukkit API's EntityType: players, dropped items, the types the plug-in
 * names, and some mobs for the console.
 */
package org.bukkit.entity;

public enum EntityType {
    PLAYER, DROPPED_ITEM, FALLING_BLOCK, MINECART, MINECART_CHEST,
    ZOMBIE, SKELETON, CREEPER, SPIDER, COW, PIG, SHEEP, VILLAGER
}
