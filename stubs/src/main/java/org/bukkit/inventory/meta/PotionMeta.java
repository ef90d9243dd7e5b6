/*
 * Stand-in (stubs/) for the Bukkit API's PotionMeta: a potion's base type and its colour.
 */
package org.bukkit.inventory.meta;

import java.util.Objects;

import org.bukkit.Color;
import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionType;

/**
 * Bukkit's PotionMeta is an interface extending ItemMeta, which the server implements; here it is
 * a subclass.
 */
public class PotionMeta extends ItemMeta {
    private PotionData base = new PotionData(PotionType.WATER, false, false);
    private Color color;

    public PotionData getBasePotionData() {
        return base;
    }

    public void setBasePotionData(PotionData data) {
        base = data;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty() && color == null && base.getType() == PotionType.WATER;
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && base.equals(((PotionMeta) o).base) && Objects.equals(color, ((PotionMeta) o).color);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), base, color);
    }
}
