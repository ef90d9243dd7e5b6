/*
 * Stand-in (stubs/) for the Bukkit API's InventoryClickEvent, fired before the server applies the
 * click. getCurrentItem is the clicked slot's stored stack (AIR when empty), getCursor the cursor's.
 */
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.CancellableEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends CancellableEvent {
    private final InventoryView view;
    private final Player who;
    private final Inventory clicked;
    private final int slot;
    private final InventoryType.SlotType slotType;
    private final ClickType click;
    private final InventoryAction action;
    private final ItemStack current;

    public InventoryClickEvent(InventoryView view, Player who, Inventory clicked, int slot, InventoryType.SlotType slotType,
            ClickType click, InventoryAction action, ItemStack current) {
        this.view = view;
        this.who = who;
        this.clicked = clicked;
        this.slot = slot;
        this.slotType = slotType;
        this.click = click;
        this.action = action;
        this.current = current;
    }

    public InventoryView getView() {
        return view;
    }

    public Player getWhoClicked() {
        return who;
    }

    public Inventory getInventory() {
        return view.getTopInventory();
    }

    public Inventory getClickedInventory() {
        return clicked;
    }

    public int getSlot() {
        return slot;
    }

    public InventoryType.SlotType getSlotType() {
        return slotType;
    }

    public ClickType getClick() {
        return click;
    }

    public InventoryAction getAction() {
        return action;
    }

    /**
     * Fixed when the event is built, unlike Bukkit, which reads the slot through the view on each
     * call, so a change to the slot after firing does not show here.
     */
    public ItemStack getCurrentItem() {
        return current;
    }

    public ItemStack getCursor() {
        return who.getItemOnCursor();
    }
}
