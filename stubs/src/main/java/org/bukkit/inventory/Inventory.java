/*
 * Stand-in (stubs/) for the Bukkit API's Inventory, with a server's rules: setItem stores a copy and
 * AIR empties the slot; getItem gives the stored stack itself, or null for an empty slot.
 */
package org.bukkit.inventory;

import org.bukkit.Material;

public class Inventory {
    private final InventoryHolder holder;
    private final ItemStack[] items;
    private final String title;

    public Inventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.items = new ItemStack[size];
        this.title = title;
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int index) {
        return items[index];
    }

    public void setItem(int index, ItemStack item) {
        items[index] = item == null || item.getType() == Material.AIR ? null : item.clone();
    }

    public ItemStack[] getContents() {
        return items.clone();
    }

    public int firstEmpty() {
        for (int i = 0; i < items.length; i++) {
            if (items[i] == null) {
                return i;
            }
        }
        return -1;
    }

    public InventoryHolder getHolder() {
        return holder;
    }

    /** The title given at creation (stand-in member; a server keeps it on the view). */
    public String getTitle() {
        return title;
    }
}
