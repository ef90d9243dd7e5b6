/*
 * Stand-in (stubs/) for the Bukkit API's InventoryType with its SlotType.
 */
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST, PLAYER;

    public enum SlotType {
        ARMOR, CONTAINER, QUICKBAR
    }
}
