/*
 * Stand-in (stubs/) for the Bukkit API's Player: name, op flag and granted permission nodes (op
 * passes every check), the inventory, the item on the cursor and the open view. Messages are
 * printed as "[Name] text", one line each. Opening or closing a menu fires InventoryCloseEvent for the view that
 * closes, and closing puts the cursor item back into the inventory.
 */
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity implements InventoryHolder {
    private final PrintStream out;
    private final PlayerInventory inventory = new PlayerInventory(this);
    private final Set<String> permissions = new HashSet<>();
    private boolean op;
    private ItemStack cursor;
    private InventoryView view = new InventoryView(inventory, inventory);

    public Player(String name, Location location, PrintStream out) {
        super(EntityType.PLAYER, name, location);
        this.out = out;
    }

    @Override
    public void sendMessage(String message) {
        for (String line : message.split("\n", -1)) {
            out.println("[" + getName() + "] " + line);
        }
    }

    @Override
    public boolean hasPermission(String node) {
        return op || permissions.contains(node);
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    /** Grants one permission node (stand-in member). */
    public void addPermission(String node) {
        permissions.add(node);
    }

    public Player getPlayer() {
        return this;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand() {
        return inventory.getItemInHand();
    }

    public void setItemInHand(ItemStack item) {
        inventory.setItemInHand(item);
    }

    /** The item on the cursor, AIR when none (stand-in member). */
    public ItemStack getItemOnCursor() {
        return cursor == null ? new ItemStack(Material.AIR) : cursor;
    }

    public void setItemOnCursor(ItemStack item) {
        cursor = item == null || item.getType() == Material.AIR ? null : item;
    }

    public InventoryView getOpenInventory() {
        return view;
    }

    public InventoryView openInventory(Inventory inv) {
        if (view.getTopInventory() != inventory) {
            closeInventory();
        }
        view = new InventoryView(inv, inventory);
        return view;
    }

    public void closeInventory() {
        Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(view, this));
        if (cursor != null) {
            int slot = inventory.firstEmpty();
            if (slot == -1) {
                getWorld().dropItem(getLocation(), cursor);
            } else {
                inventory.setItem(slot, cursor);
            }
            cursor = null;
        }
        view = new InventoryView(inventory, inventory);
    }

    public void updateInventory() {
    }
}
