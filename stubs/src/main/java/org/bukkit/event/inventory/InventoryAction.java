/*
 * Stand-in (stubs/) for the Bukkit API's InventoryAction: what a click does.
 */
package org.bukkit.event.inventory;

public enum InventoryAction {
    NOTHING, PICKUP_ALL, PLACE_ALL, SWAP_WITH_CURSOR, MOVE_TO_OTHER_INVENTORY, COLLECT_TO_CURSOR,
    HOTBAR_SWAP, HOTBAR_MOVE_AND_READD
}
