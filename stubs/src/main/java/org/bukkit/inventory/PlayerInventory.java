/*
 * Stand-in (stubs/) for the Bukkit API's PlayerInventory: slots 0-8 hotbar, 9-35 storage, 36 boots,
 * 37 leggings, 38 chestplate, 39 helmet, 40 off hand. The hands read as an AIR stack when empty,
 * the armor contents as null.
 */
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
    public static final int OFF_HAND = 40;
    private int heldSlot;

    public PlayerInventory(InventoryHolder holder) {
        super(holder, 41, "Crafting");
    }

    public ItemStack getItemInHand() {
        return getItemInMainHand();
    }

    public ItemStack getItemInMainHand() {
        return orAir(getItem(heldSlot));
    }

    public ItemStack getItemInOffHand() {
        return orAir(getItem(OFF_HAND));
    }

    public void setItemInHand(ItemStack item) {
        setItem(heldSlot, item);
    }

    public ItemStack[] getArmorContents() {
        return new ItemStack[] {getItem(36), getItem(37), getItem(38), getItem(39)};
    }

    public void setArmorContents(ItemStack[] items) {
        for (int i = 0; i < 4; i++) {
            setItem(36 + i, i < items.length ? items[i] : null);
        }
    }

    public int getHeldItemSlot() {
        return heldSlot;
    }

    /** Changes the held slot (stand-in member; a server does this after PlayerItemHeldEvent). */
    public void setHeldItemSlot(int slot) {
        heldSlot = slot;
    }

    /** The first empty slot of the hotbar and storage (0-35), or -1. */
    @Override
    public int firstEmpty() {
        for (int i = 0; i < 36; i++) {
            if (getItem(i) == null) {
                return i;
            }
        }
        return -1;
    }

    private static ItemStack orAir(ItemStack item) {
        return item == null ? new ItemStack(Material.AIR) : item;
    }
}
