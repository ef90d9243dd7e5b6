/*
 * Builds the table of named potion effects for the 1.8 server API and hands it on to the tab
 * completer. loadPotions empties the shared Main.potions map, puts one PotionEffect per
 * user-facing name, then calls loadTabCompleterPotions. Each effect copies particlesVisible and
 * iconsVisible when it is built, so changing those flags takes effect only after loadPotions runs
 * again.
 */
package at.zalmebex.versions;

import at.zalmebex.main.Main;

import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import static at.zalmebex.main.Main.iconsVisible;
import static at.zalmebex.main.Main.loadTabCompleterPotions;
import static at.zalmebex.main.Main.particlesVisible;

/**
 * Bukkit 1.8 variant of Versions; it lists 23 effects plus the soulbound key.
 */
public class Version_1_8 implements Versions {

    @Override
    public void loadPotions() {

        // Clearing first drops keys left by an earlier load, so the map holds exactly this
        // version's names and not a mix of two tables.
        Main.potions.clear();

        // Every entry uses amplifier 1, which Bukkit shows as level II, and ambient true;
        // Integer.MAX_VALUE ticks keeps the effect from running out in practice.
        Main.potions.put("absorption", new PotionEffect(PotionEffectType.ABSORPTION, Integer.MAX_VALUE, 1, true, particlesVisible, iconsVisible));
        Main.potions.put("blindness", new PotionEffect(PotionEffectType.BLINDNESS, Integer.MAX_VALUE, 1, true, particlesVisible, iconsVisible));
        Main.potions.put("fire_resistance", new PotionEffect(PotionEffectType.FIRE_RESISTANCE, Integer.MAX_VALUE, 1, true, particlesVisible, iconsVisible));
        // Keys are the lowercase names users type, not the Bukkit constant names, so haste maps to
        // FAST_DIGGING and nausea to CONFUSION.
        Main.potions.put("haste", new PotionEffect(PotionEffectType.FAST_DIGGING, Integer.MAX_VALUE, 1, true, particlesVisible, iconsVisible));
        Main.potions.put("health_boost", new PotionEffect(PotionEffectType.HEALTH_BOOST, Integer.MAX_VALUE, 1, true, particlesVisible, iconsVisible));
        Main.potions.put("hunger", new PotionEffect(PotionEffectType.HUNGER, Integer.MAX_VALUE, 1, true, particlesVisible, iconsVisible));
        Main.potions.put("instant_damage", new PotionEffect(PotionEffectType.HARM, Integer.MAX_VALUE, 1, true, particlesVisible, iconsVisible));
        Main.potions.put("instant_health", new PotionEffect(PotionEffectType.HEAL, Integer.MAX_VALUE, 1, true, particlesVisible, iconsVisible));
        Main.potions.put("jump_boost", new PotionEffect(PotionEffectType.JUMP, Integer.MAX_VALUE, 1, true, particlesVisible, iconsVisible));
        Main.potions.put("invisibility", new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 1, true, particlesVisible, iconsVisible));
        Main.potions.put("mining_fatigue", new PotionEffect(PotionEffectType.SLOW_DIGGING, Integer.MAX_VALUE, 1, true, particlesVisible, iconsVisible));
        Main.potions.put("nausea", new PotionEffect(PotionEffectType.CONFUSION, Integer.MAX_VALUE, 1, true, particlesVisible, iconsVisible));
        Main.potions.put("night_vision", new PotionEffect(PotionEffectType.NIGHT_VISION, Integer.MAX_VALUE, 1, true, particlesVisible, iconsVisible));
        Main.potions.put("poison", new PotionEffect(PotionEffectType.POISON, Integer.MAX_VALUE, 1, true, particlesVisible, iconsVisible));
        Main.potions.put("regeneration", new PotionEffect(PotionEffectType.REGENERATION, Integer.MAX_VALUE, 1, true, particlesVisible, iconsVisible));
        Main.potions.put("resistance", new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, Integer.MAX_VALUE, 1, true, particlesVisible, iconsVisible));
        Main.potions.put("saturation", new PotionEffect(PotionEffectType.SATURATION, Integer.MAX_VALUE, 1, true, particlesVisible, iconsVisible));
        Main.potions.put("slowness", new PotionEffect(PotionEffectType.SLOW, Integer.MAX_VALUE, 1, true, particlesVisible, iconsVisible));
        Main.potions.put("speed", new PotionEffect(PotionEffectType.SPEED, Integer.MAX_VALUE, 1, true, particlesVisible, iconsVisible));
        // From here on the duration is 999999 ticks, about 13.9 hours at 20 ticks per second,
        // instead of Integer.MAX_VALUE.
        Main.potions.put("strength", new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 999999, 1, true, particlesVisible, iconsVisible));
        Main.potions.put("water_breathing", new PotionEffect(PotionEffectType.WATER_BREATHING, 999999, 1, true, particlesVisible, iconsVisible));
        Main.potions.put("weakness", new PotionEffect(PotionEffectType.WEAKNESS, 999999, 1, true, particlesVisible, iconsVisible));
        Main.potions.put("wither", new PotionEffect(PotionEffectType.WITHER, 999999, 1, true, particlesVisible, iconsVisible));
        // Soulbound has no PotionEffect, so get returns null both for it and for an unknown name;
        // containsKey tells the two apart.
        Main.potions.put("soulbound", null);

        // Runs last, once every key is in place.
        loadTabCompleterPotions();
    }
}
