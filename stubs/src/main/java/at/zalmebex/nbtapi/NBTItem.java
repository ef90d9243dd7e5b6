/*
 * Stand-in (stubs/) for the NBT library's NBTItem: the NBT of a copy of the item; getItem returns
 * that copy with the changes. The compounds ride on the stand-in ItemStack.
 */
package at.zalmebex.nbtapi;

import org.bukkit.inventory.ItemStack;

public class NBTItem extends NBTCompound {
    private final ItemStack item;

    public NBTItem(ItemStack item) {
        this(item.clone(), true);
    }

    private NBTItem(ItemStack copy, boolean copied) {
        super(copy.getCustomTags());
        this.item = copy;
    }

    public ItemStack getItem() {
        return item;
    }

    public void clearCustomNBT() {
        tags.clear();
    }
}
