/*
 * Stand-in (stubs/) for the Bukkit API's Enchantment: the one enchantment the plug-in uses, by
 * its API name.
 */
package org.bukkit.enchantments;

public final class Enchantment {
    public static final Enchantment ARROW_DAMAGE = new Enchantment("ARROW_DAMAGE");

    private final String name;

    private Enchantment(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static Enchantment getByName(String name) {
        return ARROW_DAMAGE.name.equals(name) ? ARROW_DAMAGE : null;
    }

    @Override
    public String toString() {
        return name;
    }
}
