/*
 * Stand-in (stubs/) for the Bukkit API's World: it keeps the items that lie on the ground, oldest
 * first, so the console can let players and mobs pick them up.
 */
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {
    private final List<Item> items = new ArrayList<>();

    public Item dropItem(Location location, ItemStack item) {
        Item dropped = new Item(location, item.clone());
        items.add(dropped);
        return dropped;
    }

    /** The items lying in the world, the one that lies longest first (stand-in member). */
    public List<Item> getDroppedItems() {
        return items;
    }
}
