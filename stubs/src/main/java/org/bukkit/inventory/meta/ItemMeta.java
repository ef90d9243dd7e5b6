/*
 * Stand-in (stubs/) for the Bukkit API's ItemMeta: display name, lore and item flags. getLore hands
 * out a copy; an empty lore counts as none.
 */
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.bukkit.inventory.ItemFlag;

/**
 * In the Bukkit API ItemMeta is an interface that the server implements; here it is a concrete
 * class that code can construct and compare directly.
 */
public class ItemMeta implements Cloneable {
    private String displayName;
    private List<String> lore;
    private EnumSet<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

    public boolean hasDisplayName() {
        return displayName != null;
    }

    public String getDisplayName() {
        return displayName == null ? "" : displayName;
    }

    public void setDisplayName(String name) {
        displayName = name;
    }

    public boolean hasLore() {
        return lore != null && !lore.isEmpty();
    }

    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    public void addItemFlags(ItemFlag... itemFlags) {
        flags.addAll(List.of(itemFlags));
    }

    public Set<ItemFlag> getItemFlags() {
        return flags.clone();
    }

    /** Whether the meta holds nothing (stand-in member; ItemStack.hasItemMeta reads it). */
    public boolean isEmpty() {
        return displayName == null && !hasLore() && flags.isEmpty();
    }

    @Override
    public ItemMeta clone() {
        try {
            ItemMeta copy = (ItemMeta) super.clone();
            copy.lore = lore == null ? null : new ArrayList<>(lore);
            copy.flags = flags.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        ItemMeta other = (ItemMeta) o;
        return Objects.equals(displayName, other.displayName) && hasLore() == other.hasLore()
                && (!hasLore() || lore.equals(other.lore)) && flags.equals(other.flags);
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayName, hasLore() ? lore : null, flags);
    }
}
