/*
 * Stand-in (stubs/) for the Bukkit API's ItemStack: type, amount, durability, meta, enchantments,
 * and the NBT compounds that the stand-in NBT library (at.zalmebex.nbtapi) keeps on it. getItemMeta
 * hands out a copy (a PotionMeta for a potion, null for AIR); clone, isSimilar/equals and the YAML
 * map of serialize/deserialize carry every part.
 */
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionType;

public class ItemStack implements Cloneable {
    private Material type;
    private int amount;
    private short durability;
    private ItemMeta meta;
    private Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();
    private Map<String, Object> customTags = new LinkedHashMap<>();

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this(type, amount, (short) 0);
    }

    public ItemStack(Material type, int amount, short damage) {
        this.type = Objects.requireNonNull(type, "Material cannot be null");
        this.amount = amount;
        this.durability = damage;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public boolean hasItemMeta() {
        return nonEmptyMeta() != null || !enchantments.isEmpty() || !customTags.isEmpty();
    }

    private ItemMeta nonEmptyMeta() {
        return meta == null || meta.isEmpty() ? null : meta;
    }

    public ItemMeta getItemMeta() {
        if (type == Material.AIR) {
            return null;
        }
        if (meta != null) {
            return meta.clone();
        }
        return type == Material.POTION ? new PotionMeta() : new ItemMeta();
    }

    /**
     * Keeps a copy of any meta and always returns true, unlike Bukkit, which returns false and
     * keeps the old meta when the meta does not suit the material.
     */
    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = itemMeta == null ? null : itemMeta.clone();
        return true;
    }

    public void addUnsafeEnchantment(Enchantment enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    public boolean containsEnchantment(Enchantment enchantment) {
        return enchantments.containsKey(enchantment);
    }

    public int removeEnchantment(Enchantment enchantment) {
        Integer level = enchantments.remove(enchantment);
        return level == null ? 0 : level;
    }

    public Map<Enchantment, Integer> getEnchantments() {
        return new LinkedHashMap<>(enchantments);
    }

    /** The item's NBT compounds by name (stand-in member, for the stand-in NBT library). */
    public Map<String, Object> getCustomTags() {
        return customTags;
    }

    public boolean isSimilar(ItemStack other) {
        return other != null && other.type == type && other.durability == durability
                && Objects.equals(other.nonEmptyMeta(), nonEmptyMeta())
                && other.enchantments.equals(enchantments) && other.customTags.equals(customTags);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemStack && ((ItemStack) o).amount == amount && isSimilar((ItemStack) o);
    }

    @Override
    public int hashCode() {
        // Meta is left out of the hash, unlike Bukkit, so stacks that differ only in name or lore
        // share a hash code.
        return Objects.hash(type, amount, durability, enchantments, customTags);
    }

    @Override
    public ItemStack clone() {
        try {
            ItemStack copy = (ItemStack) super.clone();
            copy.meta = meta == null ? null : meta.clone();
            copy.enchantments = new LinkedHashMap<>(enchantments);
            copy.customTags = deepCopy(customTags);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> deepCopy(Map<String, Object> map) {
        Map<String, Object> copy = new LinkedHashMap<>();
        map.forEach((k, v) -> copy.put(k, v instanceof Map ? deepCopy((Map<String, Object>) v) : v));
        return copy;
    }

    /** The item as a YAML map: type, amount, durability, name, lore, enchantments, flags, potion, NBT. */
    public Map<String, Object> serialize() {
        // Writes every part flat into one map and always writes amount, unlike Bukkit, which
        // writes amount only when it is not 1 and puts name, lore and flags in a nested meta
        // entry.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("type", type.name());
        map.put("amount", amount);
        map.put("durability", (int) durability);
        ItemMeta m = getItemMeta();
        if (m != null && m.hasDisplayName()) {
            map.put("name", m.getDisplayName());
        }
        if (m != null && m.hasLore()) {
            map.put("lore", m.getLore());
        }
        if (!enchantments.isEmpty()) {
            Map<String, Object> ench = new LinkedHashMap<>();
            enchantments.forEach((e, level) -> ench.put(e.getName(), level));
            map.put("enchantments", ench);
        }
        if (m != null && !m.getItemFlags().isEmpty()) {
            List<String> flags = new ArrayList<>();
            m.getItemFlags().forEach(f -> flags.add(f.name()));
            map.put("flags", flags);
        }
        if (m instanceof PotionMeta) {
            PotionMeta pm = (PotionMeta) m;
            if (pm.getColor() != null) {
                map.put("color", pm.getColor().asRGB());
            }
            map.put("potion", pm.getBasePotionData().getType().name());
            map.put("extended", pm.getBasePotionData().isExtended());
            map.put("upgraded", pm.getBasePotionData().isUpgraded());
        }
        if (!customTags.isEmpty()) {
            map.put("nbt", deepCopy(customTags));
        }
        return map;
    }

    /**
     * Reads the flat keys that serialize writes rather than a nested meta entry, and adds each
     * enchantment without the null check Bukkit makes, which skips names it does not know.
     */
    @SuppressWarnings("unchecked")
    public static ItemStack deserialize(Map<String, Object> map) {
        ItemStack item = new ItemStack(Material.valueOf((String) map.get("type")),
                ((Number) map.getOrDefault("amount", 1)).intValue(), ((Number) map.getOrDefault("durability", 0)).shortValue());
        ItemMeta m = item.getItemMeta();
        if (m != null) {
            m.setDisplayName((String) map.get("name"));
            m.setLore((List<String>) map.get("lore"));
            for (Object flag : (List<Object>) map.getOrDefault("flags", List.of())) {
                m.addItemFlags(ItemFlag.valueOf(flag.toString()));
            }
            if (m instanceof PotionMeta) {
                PotionMeta pm = (PotionMeta) m;
                if (map.get("color") instanceof Number) {
                    pm.setColor(Color.fromRGB(((Number) map.get("color")).intValue()));
                }
                pm.setBasePotionData(new PotionData(PotionType.valueOf((String) map.getOrDefault("potion", "WATER")),
                        Boolean.TRUE.equals(map.get("extended")), Boolean.TRUE.equals(map.get("upgraded"))));
            }
            item.setItemMeta(m);
        }
        ((Map<String, Object>) map.getOrDefault("enchantments", Map.of()))
                .forEach((name, level) -> item.addUnsafeEnchantment(Enchantment.getByName(name), ((Number) level).intValue()));
        if (map.get("nbt") instanceof Map) {
            item.customTags = deepCopy((Map<String, Object>) map.get("nbt"));
        }
        return item;
    }

    @Override
    public String toString() {
        return type + " x" + amount;
    }
}
