/*
 * Stand-in (stubs/) for the Bukkit API's Item: a stack lying in the world.
 */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class Item extends Entity {
    private final ItemStack stack;

    public Item(Location location, ItemStack stack) {
        super(EntityType.DROPPED_ITEM, "Item", location);
        this.stack = stack;
    }

    public ItemStack getItemStack() {
        return stack;
    }

    /** Items here are picked up only when the console says so, so the delay changes nothing. */
    public void setPickupDelay(int ticks) {
    }
}
