/*
 * Stand-in (stubs/) for the Bukkit API's PotionType: the base potions and the effect each carries.
 */
package org.bukkit.potion;

/**
 * Bukkit's enum has more constants, such as AWKWARD, and also has isUpgradeable and isExtendable,
 * which this enum doesn't have.
 */
public enum PotionType {
    WATER(null), NIGHT_VISION(PotionEffectType.NIGHT_VISION), INVISIBILITY(PotionEffectType.INVISIBILITY),
    JUMP(PotionEffectType.JUMP), FIRE_RESISTANCE(PotionEffectType.FIRE_RESISTANCE), SPEED(PotionEffectType.SPEED),
    SLOWNESS(PotionEffectType.SLOW), WATER_BREATHING(PotionEffectType.WATER_BREATHING),
    INSTANT_HEAL(PotionEffectType.HEAL), INSTANT_DAMAGE(PotionEffectType.HARM), POISON(PotionEffectType.POISON),
    REGEN(PotionEffectType.REGENERATION), STRENGTH(PotionEffectType.INCREASE_DAMAGE),
    WEAKNESS(PotionEffectType.WEAKNESS), LUCK(PotionEffectType.LUCK), SLOW_FALLING(PotionEffectType.SLOW_FALLING);

    private final PotionEffectType effect;

    PotionType(PotionEffectType effect) {
        this.effect = effect;
    }

    public PotionEffectType getEffectType() {
        return effect;
    }
}
