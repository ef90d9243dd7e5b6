/*
 * Stand-in (stubs/) for the Bukkit API's InventoryView: an open menu (top) over the player's own
 * inventory (bottom). With no menu open the top is the player's own inventory, titled "Crafting".
 */
package org.bukkit.inventory;

public class InventoryView {
    private final Inventory top;
    private final Inventory bottom;

    public InventoryView(Inventory top, Inventory bottom) {
        this.top = top;
        this.bottom = bottom;
    }

    public String getTitle() {
        return top.getTitle();
    }

    public Inventory getTopInventory() {
        return top;
    }

    public Inventory getBottomInventory() {
        return bottom;
    }
}
