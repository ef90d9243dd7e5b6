/*
 * Stand-in (stubs/) for the Bukkit API's old Potion class: builds a potion item of a base type.
 */
package org.bukkit.potion;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;

@Deprecated
public class Potion {
    private final PotionType type;
    private final int level;
    private final boolean extended;

    public Potion(PotionType type) {
        this(type, 1, false, false);
    }

    /**
     * The splash argument is dropped, so toItemStack always makes a POTION, whereas Bukkit's
     * Potion makes a SPLASH_POTION when splash is set.
     */
    public Potion(PotionType type, int level, boolean splash, boolean extended) {
        this.type = type;
        this.level = level;
        this.extended = extended;
    }

    public ItemStack toItemStack(int amount) {
        ItemStack item = new ItemStack(Material.POTION, amount);
        PotionMeta meta = (PotionMeta) item.getItemMeta();
        meta.setBasePotionData(new PotionData(type, extended, level > 1));
        item.setItemMeta(meta);
        return item;
    }
}
