/*
 * Translates potion effect names between three forms and finds the gold "Effects" header in item
 * lore. The three forms are effect keys, per-key alias lists read from the plugin config, and
 * fixed lowercase readable names. load() must run first, because translate() searches the static
 * effectNames map that load() fills, and effectsHeader follows the current language id.
 * translateinverted() and translateGUI() are hard-coded inverse tables over the same 33 keys, so
 * they need no load(). check() and index() recognise the header in all five languages, whatever
 * language is active.
 */
package at.zalmebex.main;

import java.util.HashMap;
import java.util.List;

import org.bukkit.ChatColor;

public class PotionTranslate {

    /**
     * Maps each effect key to the alias list read from the config entry of the same name. This is
     * shared static state that load() empties and refills.
     */
    public static HashMap<String, List<String>> effectNames = new HashMap<>();
    /**
     * Localized header text without a colour code. It starts as the English value and load()
     * rewrites it from Lang.langid.
     */
    public static String effectsHeader = "Effects:";

    /**
     * Clears and refills effectNames so a reload leaves no stale keys, then picks the header for
     * the active language. Call it again after the config or the language changes; translate()
     * only sees new aliases after that.
     */
    public static void load() {
        effectNames.clear();
        // Each entry is read under the exact upper-case key, so the config must name its alias
        // lists with these same keys.
        effectNames.put("CONFUSION", Main.configFile.getStringList("CONFUSION"));
        effectNames.put("NIGHT_VISION", Main.configFile.getStringList("NIGHT_VISION"));
        effectNames.put("SPEED", Main.configFile.getStringList("SPEED"));
        effectNames.put("ABSORPTION", Main.configFile.getStringList("ABSORPTION"));
        effectNames.put("UNLUCK", Main.configFile.getStringList("UNLUCK"));
        effectNames.put("BAD_OMEN", Main.configFile.getStringList("BAD_OMEN"));
        effectNames.put("BLINDNESS", Main.configFile.getStringList("BLINDNESS"));
        effectNames.put("CONDUIT_POWER", Main.configFile.getStringList("CONDUIT_POWER"));
        effectNames.put("DOLPHINS_GRACE", Main.configFile.getStringList("DOLPHINS_GRACE"));
        effectNames.put("FIRE_RESISTANCE", Main.configFile.getStringList("FIRE_RESISTANCE"));
        effectNames.put("GLOWING", Main.configFile.getStringList("GLOWING"));
        effectNames.put("FAST_DIGGING", Main.configFile.getStringList("FAST_DIGGING"));
        effectNames.put("HEALTH_BOOST", Main.configFile.getStringList("HEALTH_BOOST"));
        effectNames.put("HUNGER", Main.configFile.getStringList("HUNGER"));
        effectNames.put("HARM", Main.configFile.getStringList("HARM"));
        effectNames.put("HEAL", Main.configFile.getStringList("HEAL"));
        effectNames.put("HERO_OF_THE_VILLAGE", Main.configFile.getStringList("HERO_OF_THE_VILLAGE"));
        effectNames.put("INVISIBILITY", Main.configFile.getStringList("INVISIBILITY"));
        effectNames.put("JUMP", Main.configFile.getStringList("JUMP"));
        effectNames.put("LEVITATION", Main.configFile.getStringList("LEVITATION"));
        effectNames.put("LUCK", Main.configFile.getStringList("LUCK"));
        effectNames.put("SLOW_DIGGING", Main.configFile.getStringList("SLOW_DIGGING"));
        effectNames.put("POISON", Main.configFile.getStringList("POISON"));
        effectNames.put("REGENERATION", Main.configFile.getStringList("REGENERATION"));
        effectNames.put("DAMAGE_RESISTANCE", Main.configFile.getStringList("DAMAGE_RESISTANCE"));
        effectNames.put("SATURATION", Main.configFile.getStringList("SATURATION"));
        effectNames.put("SLOW_FALLING", Main.configFile.getStringList("SLOW_FALLING"));
        effectNames.put("SLOW", Main.configFile.getStringList("SLOW"));
        effectNames.put("INCREASE_DAMAGE", Main.configFile.getStringList("INCREASE_DAMAGE"));
        effectNames.put("WATER_BREATHING", Main.configFile.getStringList("WATER_BREATHING"));
        effectNames.put("WEAKNESS", Main.configFile.getStringList("WEAKNESS"));
        effectNames.put("WITHER", Main.configFile.getStringList("WITHER"));
        effectNames.put("DARKNESS", Main.configFile.getStringList("DARKNESS"));
        // Any langid other than 0 to 4 leaves effectsHeader at its previous value.
        if(Lang.langid == 1) {
            effectsHeader = "Effekte:";
        }else if(Lang.langid == 2) {
            effectsHeader = "Effets:";
        }else if(Lang.langid == 3) {
            effectsHeader = "Эффекты:";
        }else if(Lang.langid == 4) {
            effectsHeader = "Etkileri:";
        }else if(Lang.langid == 0) {
            effectsHeader = "Effects:";
        }
    }

    /**
     * Reverse lookup from a user-typed alias to its effect key. It scans every alias list,
     * ignoring case, and returns the first key whose list holds the input. It returns an empty
     * string when nothing matches or load() has not run. HashMap iteration order is unspecified,
     * so if one alias is listed under two keys, either key may come back. Example: with SPEED
     * mapped to [Speed, Schnelligkeit], input "schnelligkeit" returns "SPEED".
     */
    public static String translate(String input) {
        for (String key : effectNames.keySet()) {
            List<String> data = effectNames.get(key);
            if (data.stream().anyMatch(s -> s.equalsIgnoreCase(input))) {
                return key;
            }
        }
        return "";
    }

    /**
     * True when any lore line equals the gold colour code followed by one of the five headers. The
     * match is exact and case-sensitive, so a header with extra text or another colour is not
     * found. All languages are tried, so lore written under an earlier language setting still
     * counts.
     */
    public static Boolean check(List<String> lore) {
        return lore.contains(ChatColor.GOLD + "Effects:") || lore.contains(ChatColor.GOLD + "Effekte:") || lore.contains(ChatColor.GOLD + "Effets:") || lore.contains(ChatColor.GOLD + "Эффекты:") || lore.contains(ChatColor.GOLD + "Etkileri:");
    }

    /**
     * Returns the position of the header line, or -1 if there is none. Languages are tried in a
     * fixed order (English, German, French, Russian, Turkish), not by position in the lore. So
     * with a German header at 2 and an English one at 6, the result is 6.
     */
    public static int index(List<String> lore) {
        int i = lore.indexOf(ChatColor.GOLD + "Effects:");
        if(i == -1) {
            i = lore.indexOf(ChatColor.GOLD + "Effekte:");
            if(i == -1) {
                i = lore.indexOf(ChatColor.GOLD + "Effets:");
                if(i == -1) {
                    i = lore.indexOf(ChatColor.GOLD + "Эффекты:");
                    if(i == -1) {
                        i = lore.indexOf(ChatColor.GOLD + "Etkileri:");
                    }
                }
            }
        }
        return i;
    }

    /**
     * Maps a readable name, ignoring case, to its effect key, e.g. "haste" to FAST_DIGGING and
     * "strength" to INCREASE_DAMAGE. Unknown names yield an empty string. Unlike translate(), it
     * uses a fixed table and needs no load(), but input must be non-null.
     */
    public static String translateinverted(String input) {
        // Checks run top to bottom and stop at the first match. Each name appears once, so the
        // order does not change the result.
        if (input.equalsIgnoreCase("nausea"))
            return "CONFUSION";
        if (input.equalsIgnoreCase("night_vision"))
            return "NIGHT_VISION";
        if (input.equalsIgnoreCase("speed"))
            return "SPEED";
        if (input.equalsIgnoreCase("absorption"))
            return "ABSORPTION";
        if (input.equalsIgnoreCase("bad_luck"))
            return "UNLUCK";
        if (input.equalsIgnoreCase("bad_omen"))
            return "BAD_OMEN";
        if (input.equalsIgnoreCase("blindness"))
            return "BLINDNESS";
        if (input.equalsIgnoreCase("conduit_power"))
            return "CONDUIT_POWER";
        if (input.equalsIgnoreCase("dolphins_grace"))
            return "DOLPHINS_GRACE";
        if (input.equalsIgnoreCase("fire_resistance"))
            return "FIRE_RESISTANCE";
        if (input.equalsIgnoreCase("glowing"))
            return "GLOWING";
        if (input.equalsIgnoreCase("haste"))
            return "FAST_DIGGING";
        if (input.equalsIgnoreCase("health_boost"))
            return "HEALTH_BOOST";
        if (input.equalsIgnoreCase("hunger"))
            return "HUNGER";
        if (input.equalsIgnoreCase("instant_damage"))
            return "HARM";
        if (input.equalsIgnoreCase("instant_health"))
            return "HEAL";
        if (input.equalsIgnoreCase("hero_of_the_village"))
            return "HERO_OF_THE_VILLAGE";
        if (input.equalsIgnoreCase("invisibility"))
            return "INVISIBILITY";
        if (input.equalsIgnoreCase("jump_boost"))
            return "JUMP";
        if (input.equalsIgnoreCase("levitation"))
            return "LEVITATION";
        if (input.equalsIgnoreCase("luck"))
            return "LUCK";
        if (input.equalsIgnoreCase("mining_fatigue"))
            return "SLOW_DIGGING";
        if (input.equalsIgnoreCase("poison"))
            return "POISON";
        if (input.equalsIgnoreCase("regeneration"))
            return "REGENERATION";
        if (input.equalsIgnoreCase("resistance"))
            return "DAMAGE_RESISTANCE";
        if (input.equalsIgnoreCase("saturation"))
            return "SATURATION";
        if (input.equalsIgnoreCase("slow_falling"))
            return "SLOW_FALLING";
        if (input.equalsIgnoreCase("slowness"))
            return "SLOW";
        if (input.equalsIgnoreCase("strength"))
            return "INCREASE_DAMAGE";
        if (input.equalsIgnoreCase("water_breathing"))
            return "WATER_BREATHING";
        if (input.equalsIgnoreCase("weakness"))
            return "WEAKNESS";
        if (input.equalsIgnoreCase("wither"))
            return "WITHER";
        if (input.equalsIgnoreCase("darkness"))
            return "DARKNESS";
        return "";
    }

    /**
     * Inverse of translateinverted(): maps an effect key, ignoring case, to its lowercase readable
     * name. For example, translateGUI(translateinverted("Jump_Boost")) gives "jump_boost". Unknown
     * keys give an empty string, and input must be non-null.
     */
    public static String translateGUI(String input) {
        if (input.equalsIgnoreCase("CONFUSION"))
            return "nausea";
        if (input.equalsIgnoreCase("NIGHT_VISION"))
            return "night_vision";
        if (input.equalsIgnoreCase("SPEED"))
            return "speed";
        if (input.equalsIgnoreCase("ABSORPTION"))
            return "absorption";
        if (input.equalsIgnoreCase("UNLUCK"))
            return "bad_luck";
        if (input.equalsIgnoreCase("BAD_OMEN"))
            return "bad_omen";
        if (input.equalsIgnoreCase("BLINDNESS"))
            return "blindness";
        if (input.equalsIgnoreCase("CONDUIT_POWER"))
            return "conduit_power";
        if (input.equalsIgnoreCase("DOLPHINS_GRACE"))
            return "dolphins_grace";
        if (input.equalsIgnoreCase("FIRE_RESISTANCE"))
            return "fire_resistance";
        if (input.equalsIgnoreCase("GLOWING"))
            return "glowing";
        if (input.equalsIgnoreCase("FAST_DIGGING"))
            return "haste";
        if (input.equalsIgnoreCase("HEALTH_BOOST"))
            return "health_boost";
        if (input.equalsIgnoreCase("HUNGER"))
            return "hunger";
        if (input.equalsIgnoreCase("HARM"))
            return "instant_damage";
        if (input.equalsIgnoreCase("HEAL"))
            return "instant_health";
        if (input.equalsIgnoreCase("HERO_OF_THE_VILLAGE"))
            return "hero_of_the_village";
        if (input.equalsIgnoreCase("INVISIBILITY"))
            return "invisibility";
        if (input.equalsIgnoreCase("JUMP"))
            return "jump_boost";
        if (input.equalsIgnoreCase("LEVITATION"))
            return "levitation";
        if (input.equalsIgnoreCase("LUCK"))
            return "luck";
        if (input.equalsIgnoreCase("SLOW_DIGGING"))
            return "mining_fatigue";
        if (input.equalsIgnoreCase("POISON"))
            return "poison";
        if (input.equalsIgnoreCase("REGENERATION"))
            return "regeneration";
        if (input.equalsIgnoreCase("DAMAGE_RESISTANCE"))
            return "resistance";
        if (input.equalsIgnoreCase("SATURATION"))
            return "saturation";
        if (input.equalsIgnoreCase("SLOW_FALLING"))
            return "slow_falling";
        if (input.equalsIgnoreCase("SLOW"))
            return "slowness";
        if (input.equalsIgnoreCase("INCREASE_DAMAGE"))
            return "strength";
        if (input.equalsIgnoreCase("WATER_BREATHING"))
            return "water_breathing";
        if (input.equalsIgnoreCase("WEAKNESS"))
            return "weakness";
        if (input.equalsIgnoreCase("WITHER"))
            return "wither";
        if (input.equalsIgnoreCase("DARKNESS"))
            return "darkness";
        return "";
    }
}
