/*
 * Reads the plugin's config.yml into static fields on Main, first copying the bundled default
 * resource out when the file is absent. load copies each setting into Main, adding a built-in
 * fallback for a few keys, and turns one string setting into three mutually exclusive
 * item-effecter mode flags. upgrade takes a snapshot of the current values from Main.configFile,
 * replaces the file with a fresh copy of the bundled default, writes the snapshot back over it,
 * saves, and then runs load so the Main fields match the new file. upgrade reads Main.configFile
 * directly, so load must have run before it.
 */
package at.zalmebex.main;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

public class Config {
    /**
     * Holds each effect-name key mapped to its string list between the snapshot and write-back
     * steps of upgrade; it is cleared at the start of each upgrade, so nothing carries over
     * between calls.
     */
    private HashMap<String, List<String>> translations = new HashMap<String, List<String>>();

    /**
     * Must run before upgrade or any code that reads the Main settings, since it is what sets
     * Main.cFile and Main.configFile.
     */
    public void load() {
        Main.cFile = new File(Main.plugin.getDataFolder(), "config.yml");
        if (!Main.cFile.exists()) {
            // Creates the data folder first so saveResource has a directory to copy the bundled
            // config.yml from the plugin jar into.
            Main.cFile.getParentFile().mkdirs();
            Main.plugin.saveResource("config.yml", false);
        }
        Main.configFile = new YamlConfiguration();
        // A missing or malformed file only prints the stack trace. configFile then stays an empty
        // configuration, so the getters below return their type defaults: false, 0 or null.
        try {
            Main.configFile.load(Main.cFile);
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
        }
        // getBoolean and getInt give false and 0 for absent keys, so only noperm and
        // safeEntitySpawn get explicit fallbacks in this block.
        Main.mainHand = Main.configFile.getBoolean("main-hand");
        Main.offHand = Main.configFile.getBoolean("off-hand");
        Main.armor = Main.configFile.getBoolean("armor");
        Main.enableHiddenEffects = Main.configFile.getBoolean("enable-hidden-effects");
        // An absent noperm falls back to a fixed message; §4 is the Minecraft dark red formatting
        // code.
        Main.noperm = Main.configFile.getString("noperm") == null ? "§4You don't have permission!" : Main.configFile.getString("noperm");
        // contains separates a missing key from an explicit false, so a file without
        // safeEntitySpawn leaves it enabled instead of disabled.
        Main.safeEntitySpawn = Main.configFile.contains("safeEntitySpawn") ? Main.configFile.getBoolean("safeEntitySpawn") : true;
        Main.prefix = Main.configFile.getString("prefix");
        Main.enableMobs = Main.configFile.getBoolean("enable-mobs");
        Main.itemeffecter = Main.configFile.getBoolean("itemeffecter-item");
        Main.itemeffecterarmor = Main.configFile.getBoolean("itemeffecter-armor");
        String itemeffecter_settings = Main.configFile.getString("itemeffecter-settings");
        Main.updateEffectsOnCommand = Main.configFile.getBoolean("updateEffectsOnCommand");
        Main.itemeffecterentitysummon = Main.configFile.getBoolean("itemeffecter-entitysummon");
        Main.infinityOnlyOnActiveSlots = Main.configFile.getBoolean("infinityOnlyOnActiveSlots");
        Main.snowEffectOnBootsOnly = Main.configFile.getBoolean("snowEffectOnBootsOnly");
        Main.spawnSnowGolemOnDeath = Main.configFile.getBoolean("spawnSnowGolemOnDeathOnChristmas");
        // An absent key reads as 0 here, while upgrade fills in 15 for the same case.
        Main.removeSnowAfterSeconds = Main.configFile.getInt("removeSnowAfterSeconds");
        try {
            // Only one of choose, hide and show ends up true. hide and show match
            // case-insensitively, and any other text, including an empty string, selects choose. A
            // missing setting makes equalsIgnoreCase throw on null, and the empty catch then
            // leaves all three flags at whatever they held before.
            if(itemeffecter_settings.equalsIgnoreCase("hide")) {
                Main.itemeffecterchoose = false;
                Main.itemeffecterhide = true;
                Main.itemeffectershow = false;
            } else if(itemeffecter_settings.equalsIgnoreCase("show")) {
                Main.itemeffecterchoose = false;
                Main.itemeffecterhide = false;
                Main.itemeffectershow = true;
            } else {
                Main.itemeffecterchoose = true;
                Main.itemeffecterhide = false;
                Main.itemeffectershow = false;
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Precondition: Main.configFile is already loaded, because every value is read from it before
     * the file is replaced. Keys absent from the old file get the defaults in the ternaries below,
     * where a plain getBoolean would have turned them into false.
     */
    public void upgrade() {
        Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "Storing current settings from the config.yml!");
        boolean main_hand = Main.configFile.getBoolean("main-hand");
        boolean off_hand = Main.configFile.getBoolean("off-hand");
        boolean armor = Main.configFile.getBoolean("armor");
        boolean resethealthonchest = Main.configFile.getBoolean("resethealthonchest");
        boolean enablehiddeneffects = Main.configFile.getBoolean("enable-hidden-effects");
        boolean updater = Main.configFile.getBoolean("updater");
        boolean romannumerals = Main.configFile.getBoolean("roman-numerals");
        // A file without itemeffecter-item falls back to the itemeffecter key, so a value stored
        // under that name carries over into itemeffecter-item.
        boolean itemeffecter_item = Main.configFile.contains("itemeffecter-item") ? Main.configFile.getBoolean("itemeffecter-item") : Main.configFile.getBoolean("itemeffecter");
        boolean itemeffecter_armor = Main.configFile.contains("itemeffecter-armor") ? Main.configFile.getBoolean("itemeffecter-armor") : true;
        boolean updateEffectsOnCommand = Main.configFile.contains("updateEffectsOnCommand") ? Main.configFile.getBoolean("updateEffectsOnCommand") : true;
        boolean infinityOnlyOnActiveSlots = Main.configFile.contains("infinityOnlyOnActiveSlots") ? Main.configFile.getBoolean("infinityOnlyOnActiveSlots") : true;
        boolean safeEntitySpawn = Main.configFile.contains("safeEntitySpawn") ? Main.configFile.getBoolean("safeEntitySpawn") : true;
        boolean snowEffectOnBootsOnly = Main.configFile.contains("snowEffectOnBootsOnly") ? Main.configFile.getBoolean("snowEffectOnBootsOnly") : true;
        boolean spawnSnowGolemOnDeath = Main.configFile.contains("spawnSnowGolemOnDeathOnChristmas") ? Main.configFile.getBoolean("spawnSnowGolemOnDeathOnChristmas") : true;
        // An absent removeSnowAfterSeconds becomes 15 here, whereas load alone would read it as 0.
        int removeSnowAfterSeconds = Main.configFile.contains("removeSnowAfterSeconds") ? Main.configFile.getInt("removeSnowAfterSeconds") : 15;
        String lang = Main.configFile.getString("lang");
        String noperm = Main.configFile.getString("noperm");
        String prefix = Main.configFile.getString("prefix");
        String itemeffecter_settings = Main.configFile.getString("itemeffecter-settings");
        // Overrides the value read above, so an empty or missing setting always yields choose
        // mode with item effects on.
        if(itemeffecter_settings == null || itemeffecter_settings.isEmpty()) {
            itemeffecter_settings = "choose";
            itemeffecter_item = true;
        }
        boolean enableMobs = Main.configFile.getBoolean("enable-mobs");
        // getStringList returns an empty list for an absent key; such a translation is not
        // written back, so the bundled default stays.
        this.translations.clear();
        this.translations.put("CONFUSION", Main.configFile.getStringList("CONFUSION"));
        this.translations.put("NIGHT_VISION", Main.configFile.getStringList("NIGHT_VISION"));
        this.translations.put("SPEED", Main.configFile.getStringList("SPEED"));
        this.translations.put("ABSORPTION", Main.configFile.getStringList("ABSORPTION"));
        this.translations.put("UNLUCK", Main.configFile.getStringList("UNLUCK"));
        this.translations.put("BAD_OMEN", Main.configFile.getStringList("BAD_OMEN"));
        this.translations.put("BLINDNESS", Main.configFile.getStringList("BLINDNESS"));
        this.translations.put("CONDUIT_POWER", Main.configFile.getStringList("CONDUIT_POWER"));
        this.translations.put("DOLPHINS_GRACE", Main.configFile.getStringList("DOLPHINS_GRACE"));
        this.translations.put("FIRE_RESISTANCE", Main.configFile.getStringList("FIRE_RESISTANCE"));
        this.translations.put("GLOWING", Main.configFile.getStringList("GLOWING"));
        this.translations.put("FAST_DIGGING", Main.configFile.getStringList("FAST_DIGGING"));
        this.translations.put("HEALTH_BOOST", Main.configFile.getStringList("HEALTH_BOOST"));
        this.translations.put("HUNGER", Main.configFile.getStringList("HUNGER"));
        this.translations.put("HARM", Main.configFile.getStringList("HARM"));
        this.translations.put("HEAL", Main.configFile.getStringList("HEAL"));
        this.translations.put("HERO_OF_THE_VILLAGE", Main.configFile.getStringList("HERO_OF_THE_VILLAGE"));
        this.translations.put("INVISIBILITY", Main.configFile.getStringList("INVISIBILITY"));
        this.translations.put("JUMP", Main.configFile.getStringList("JUMP"));
        this.translations.put("LEVITATION", Main.configFile.getStringList("LEVITATION"));
        this.translations.put("LUCK", Main.configFile.getStringList("LUCK"));
        this.translations.put("SLOW_DIGGING", Main.configFile.getStringList("SLOW_DIGGING"));
        this.translations.put("POISON", Main.configFile.getStringList("POISON"));
        this.translations.put("REGENERATION", Main.configFile.getStringList("REGENERATION"));
        this.translations.put("DAMAGE_RESISTANCE", Main.configFile.getStringList("DAMAGE_RESISTANCE"));
        this.translations.put("SATURATION", Main.configFile.getStringList("SATURATION"));
        this.translations.put("SLOW_FALLING", Main.configFile.getStringList("SLOW_FALLING"));
        this.translations.put("SLOW", Main.configFile.getStringList("SLOW"));
        this.translations.put("INCREASE_DAMAGE", Main.configFile.getStringList("INCREASE_DAMAGE"));
        this.translations.put("WATER_BREATHING", Main.configFile.getStringList("WATER_BREATHING"));
        this.translations.put("WEAKNESS", Main.configFile.getStringList("WEAKNESS"));
        this.translations.put("WITHER", Main.configFile.getStringList("WITHER"));
        this.translations.put("DARKNESS", Main.configFile.getStringList("DARKNESS"));
        this.translations.put("H_INFINITY", Main.configFile.getStringList("H_INFINITY"));
        Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "Deleting the old config!");
        File file = new File(Main.plugin.getDataFolder(), "config.yml");
        // If the delete fails, the file still exists, so the saveResource step below is skipped.
        // The old file is then reloaded and overwritten key by key instead.
        if (file.exists())
            file.delete();
        Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "Creating new config.yml!");
        // Repeats the creation steps from load to produce an unmodified copy of the bundled
        // default.
        Main.cFile = new File(Main.plugin.getDataFolder(), "config.yml");
        if (!Main.cFile.exists()) {
            Main.cFile.getParentFile().mkdirs();
            Main.plugin.saveResource("config.yml", false);
        }
        Main.configFile = new YamlConfiguration();
        try {
            Main.configFile.load(Main.cFile);
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
        }
        Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "Writing the stored settings into the new config.yml!");
        // Each stored value is set over the fresh defaults. Keys that only the new default
        // contains keep their bundled values, and keys missing from the old file take the defaults
        // chosen in the snapshot.
        Main.configFile.set("main-hand", main_hand);
        Main.configFile.set("off-hand", off_hand);
        Main.configFile.set("armor", armor);
        Main.configFile.set("lang", lang);
        Main.configFile.set("roman-numerals", romannumerals);
        Main.configFile.set("updater", updater);
        Main.configFile.set("enable-hidden-effects", enablehiddeneffects);
        Main.configFile.set("resethealthonchest", resethealthonchest);
        Main.configFile.set("prefix", prefix);
        Main.configFile.set("noperm", noperm);
        Main.configFile.set("safeEntitySpawn", safeEntitySpawn);
        Main.configFile.set("enable-mobs", enableMobs);
        Main.configFile.set("itemeffecter-item", itemeffecter_item);
        Main.configFile.set("itemeffecter-armor", itemeffecter_armor);
        Main.configFile.set("itemeffecter-settings", itemeffecter_settings);
        Main.configFile.set("updateEffectsOnCommand", updateEffectsOnCommand);
        Main.configFile.set("infinityOnlyOnActiveSlots", infinityOnlyOnActiveSlots);
        Main.configFile.set("snowEffectOnBootsOnly", snowEffectOnBootsOnly);
        Main.configFile.set("spawnSnowGolemOnDeathOnChristmas", spawnSnowGolemOnDeath);
        Main.configFile.set("removeSnowAfterSeconds", removeSnowAfterSeconds);
        for (String string : this.translations.keySet()) {
            if (!this.translations.get(string).isEmpty())
                Main.configFile.set(string, this.translations.get(string));
        }
        try {
            // A failed save only prints the trace; load below rereads from disk, so Main would
            // then reflect the unmerged bundled default.
            Main.configFile.save(Main.cFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Rereads the saved file so every Main field, including the derived item-effecter mode,
        // reflects the merged settings.
        load();
    }
}
