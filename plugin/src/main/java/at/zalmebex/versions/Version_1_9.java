/*
 * Builds the table of named potion effects for the 1.9 server API, which offers effect types the
 * 1.8 table lacks. loadPotions empties Main.potions, puts one PotionEffect per user-facing name
 * plus a soulbound entry with no effect, then calls loadTabCompleterPotions. particlesVisible and
 * iconsVisible are copied into each effect as it is created, so changing them needs another call
 * to loadPotions before players see the difference.
 */
package at.zalmebex.versions;

import at.zalmebex.main.Main;

import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import static at.zalmebex.main.Main.iconsVisible;
import static at.zalmebex.main.Main.loadTabCompleterPotions;
import static at.zalmebex.main.Main.particlesVisible;

/**
 * Bukkit 1.9 variant of Versions: 27 effects plus soulbound, four more than the 1.8 table
 * (bad_luck, glowing, levitation and luck).
 */
@SuppressWarnings("deprecation")
public class Version_1_9 implements Versions {

    @Override
    public void loadPotions() {

        // Without this clear, keys from a table loaded earlier would survive next to the new ones.
        Main.potions.clear();

        // Amplifier 1 means level II in Bukkit, and ambient is true for every entry;
        // Integer.MAX_VALUE ticks makes the effect last in practice indefinitely.
        Main.potions.put("absorption", new PotionEffect(PotionEffectType.ABSORPTION, Integer.MAX_VALUE, 1, true, particlesVisible, iconsVisible));
        // The key is the lowercase user-facing name, not the constant name, so bad_luck maps to
        // UNLUCK and jump_boost below maps to JUMP.
        Main.potions.put("bad_luck", new PotionEffect(PotionEffectType.UNLUCK, Integer.MAX_VALUE, 1, true, particlesVisible, iconsVisible));
        Main.potions.put("blindness", new PotionEffect(PotionEffectType.BLINDNESS, Integer.MAX_VALUE, 1, true, particlesVisible, iconsVisible));
        Main.potions.put("fire_resistance", new PotionEffect(PotionEffectType.FIRE_RESISTANCE, Integer.MAX_VALUE, 1, true, particlesVisible, iconsVisible));
        Main.potions.put("glowing", new PotionEffect(PotionEffectType.GLOWING, Integer.MAX_VALUE, 1, true, particlesVisible, iconsVisible));
        Main.potions.put("haste", new PotionEffect(PotionEffectType.FAST_DIGGING, Integer.MAX_VALUE, 1, true, particlesVisible, iconsVisible));
        Main.potions.put("health_boost", new PotionEffect(PotionEffectType.HEALTH_BOOST, Integer.MAX_VALUE, 1, true, particlesVisible, iconsVisible));
        Main.potions.put("hunger", new PotionEffect(PotionEffectType.HUNGER, Integer.MAX_VALUE, 1, true, particlesVisible, iconsVisible));
        Main.potions.put("instant_damage", new PotionEffect(PotionEffectType.HARM, Integer.MAX_VALUE, 1, true, particlesVisible, iconsVisible));
        Main.potions.put("instant_health", new PotionEffect(PotionEffectType.HEAL, Integer.MAX_VALUE, 1, true, particlesVisible, iconsVisible));
        Main.potions.put("invisibility", new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 1, true, particlesVisible, iconsVisible));
        Main.potions.put("jump_boost", new PotionEffect(PotionEffectType.JUMP, Integer.MAX_VALUE, 1, true, particlesVisible, iconsVisible));
        Main.potions.put("levitation", new PotionEffect(PotionEffectType.LEVITATION, Integer.MAX_VALUE, 1, true, particlesVisible, iconsVisible));
        Main.potions.put("luck", new PotionEffect(PotionEffectType.LUCK, Integer.MAX_VALUE, 1, true, particlesVisible, iconsVisible));
        Main.potions.put("mining_fatigue", new PotionEffect(PotionEffectType.SLOW_DIGGING, Integer.MAX_VALUE, 1, true, particlesVisible, iconsVisible));
        Main.potions.put("nausea", new PotionEffect(PotionEffectType.CONFUSION, Integer.MAX_VALUE, 1, true, particlesVisible, iconsVisible));
        Main.potions.put("night_vision", new PotionEffect(PotionEffectType.NIGHT_VISION, Integer.MAX_VALUE, 1, true, particlesVisible, iconsVisible));
        Main.potions.put("poison", new PotionEffect(PotionEffectType.POISON, Integer.MAX_VALUE, 1, true, particlesVisible, iconsVisible));
        Main.potions.put("regeneration", new PotionEffect(PotionEffectType.REGENERATION, Integer.MAX_VALUE, 1, true, particlesVisible, iconsVisible));
        Main.potions.put("resistance", new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, Integer.MAX_VALUE, 1, true, particlesVisible, iconsVisible));
        Main.potions.put("saturation", new PotionEffect(PotionEffectType.SATURATION, Integer.MAX_VALUE, 1, true, particlesVisible, iconsVisible));
        // Unlike the 1.8 table, slowness and speed already switch to 999999 ticks, about 13.9
        // hours at 20 ticks per second, and every later entry uses that duration too.
        Main.potions.put("slowness", new PotionEffect(PotionEffectType.SLOW, 999999, 1, true, particlesVisible, iconsVisible));
        Main.potions.put("speed", new PotionEffect(PotionEffectType.SPEED, 999999, 1, true, particlesVisible, iconsVisible));
        Main.potions.put("strength", new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 999999, 1, true, particlesVisible, iconsVisible));
        Main.potions.put("water_breathing", new PotionEffect(PotionEffectType.WATER_BREATHING, 999999, 1, true, particlesVisible, iconsVisible));
        Main.potions.put("weakness", new PotionEffect(PotionEffectType.WEAKNESS, 999999, 1, true, particlesVisible, iconsVisible));
        Main.potions.put("wither", new PotionEffect(PotionEffectType.WITHER, 999999, 1, true, particlesVisible, iconsVisible));
        // The null value marks soulbound as a name without an effect; Map.get returns null for it
        // and for an unknown name alike, so callers need containsKey to tell them apart.
        Main.potions.put("soulbound", null);

        // Called only after the map has been fully rebuilt, so it sees all 28 keys of this
        // version.
        loadTabCompleterPotions();
    }
}
