/*
 * Starts the item effects plugin: it loads the config, registers the two commands and the base
 * event listener, then checks the language and the server version and stops the plugin if either
 * fails. The server version is read from the CraftBukkit package name, and checkVersion uses it to
 * pick a Versions implementation and decide which version-specific listeners are registered. After
 * the potions are loaded and the config is upgraded when needed, the effect loop and the command
 * loop start last. The public static fields are shared settings and state that other classes can
 * read, most of them read from the config.
 */
package at.zalmebex.main;

import at.zalmebex.commands.ItemEffecterCommand;
import at.zalmebex.commands.ItemEffecterTabCompleter;
import at.zalmebex.commands.ItemEffectsCommand;
import at.zalmebex.commands.TabCompleter;
import at.zalmebex.economy.EconomyHandler;
import at.zalmebex.events.Events;
import at.zalmebex.events.Events1_10;
import at.zalmebex.events.Events1_12;
import at.zalmebex.events.Events1_13;
import at.zalmebex.versions.Version_1_13;
import at.zalmebex.versions.Version_1_14;
import at.zalmebex.versions.Version_1_19;
import at.zalmebex.versions.Version_1_8;
import at.zalmebex.versions.Version_1_9;
import at.zalmebex.versions.Versions;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.bstats.bukkit.Metrics;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;

public class Main extends JavaPlugin {

    public static Plugin plugin;
    public static String prefix;

    /**
     * Potions keyed by name; loadTabCompleterPotions copies these keys into the tab completion
     * list.
     */
    public static HashMap<String, PotionEffect> potions = new HashMap<>();
    /**
     * Stays null until checkVersion matches a supported server version, so loadPotions can only
     * run after a successful check.
     */
    private Versions versions;

    /**
     * Version segment of the CraftBukkit package, such as v1_16_R3; null until checkVersion runs.
     */
    public static String version;


    public static Boolean romanNumerals = false;

    public static EconomyHandler economyhandler;

    /**
     * Only ever switched to true in onEnable, when the config key is set.
     */
    public static Boolean resethealthonchest = false;

    public static Boolean economy = false;

    public static Boolean logwriter = false;

    public static boolean enableHiddenEffects = true;

    public static boolean mainHand = true;
    public static boolean offHand = true;
    public static boolean armor = true;

    public static boolean enableMobs = false;

    public static boolean itemeffecter = false;
    public static boolean itemeffecterarmor = false;
    public static boolean itemeffecterhide = false;

    public static boolean itemeffectershow = false;
    public static boolean itemeffecterchoose = true;


    public static boolean updateEffectsOnCommand = true;

    // Shown or hidden on the effects the Version classes build.
    public static boolean particlesVisible = true;
    public static boolean iconsVisible = true;

    // Read from the config and kept; no logic in the plugin acts on them.
    public static boolean safeEntitySpawn = true;
    public static boolean itemeffecterentitysummon = false;
    public static boolean infinityOnlyOnActiveSlots = true;
    public static boolean snowEffectOnBootsOnly = true;
    public static boolean spawnSnowGolemOnDeath = true;
    public static int removeSnowAfterSeconds = 15;

    // The command loop of CmdHandler runs every this many ticks: 20 is once a second.
    public static int commandExecutionRateInTicks = 20;

    /**
     * The section sign followed by 4 is the Minecraft colour code for dark red.
     */
    public static String noperm = "§4You don't have permission!";

    public static File cFile;
    public static FileConfiguration configFile;

    @Override
    public void onEnable(){
        // Set before any other step, so the static reference exists for everything that runs after
        // it.
        plugin = this;
        // get default config
        Config cfg = new Config();
        cfg.load();

        // The bStats Metrics client is created with this plugin id.
        int pluginId = 14332;
        new Metrics(this, pluginId);
        // Both commands must be declared in plugin.yml, because getCommand returns null for an
        // undeclared name and the call on it would throw.
        getCommand("itemeffects").setExecutor(new ItemEffectsCommand());
        getCommand("itemeffects").setTabCompleter(new TabCompleter());

        getCommand("itemeffecter").setExecutor(new ItemEffecterCommand());
        getCommand("itemeffecter").setTabCompleter(new ItemEffecterTabCompleter());

        Bukkit.getConsoleSender().sendMessage("------------------------------------------------------");
        Bukkit.getConsoleSender().sendMessage("");
        Bukkit.getConsoleSender().sendMessage("._   _   _____  __  __  _       _____");
        Bukkit.getConsoleSender().sendMessage("| | | | | ____| \\ \\/ / | |     | ____|                         ");
        Bukkit.getConsoleSender().sendMessage("| |_| | |  _|    \\  /  | |     |  _|                           ");
        Bukkit.getConsoleSender().sendMessage("|  _  | | |___   /  \\  | |___  | |___");
        Bukkit.getConsoleSender().sendMessage("|_| |_| |_____| /_/\\_\\ |_____| |_____|");
        Bukkit.getConsoleSender().sendMessage("");
        Bukkit.getConsoleSender().sendMessage("Sample_Plugin_Works - https://plugins.example");
        Bukkit.getConsoleSender().sendMessage("");
        Bukkit.getConsoleSender().sendMessage("");
        PluginManager pm = Bukkit.getPluginManager();

        //Normal events
        pm.registerEvents(new Events(), this);



        // A failed language check disables the plugin and ends the start here.
        if(Lang.loadlang()){
            // Reached only when loadlang returns true.
            Bukkit.getConsoleSender().sendMessage(ChatColor.WHITE + "[Item Effects]" + ChatColor.GREEN + " Found correct language: " + Lang.lang1);
            configFile.getBoolean("roman-numerals");
        }else{
            Bukkit.getConsoleSender().sendMessage(ChatColor.WHITE + "[Item Effects]" + ChatColor.RED + " Please use de/en/fr/ru");
            Bukkit.getConsoleSender().sendMessage("");
            Bukkit.getConsoleSender().sendMessage("------------------------------------------------------");
            pm.disablePlugin(this);
            return;
        }


        // Every version-dependent step below runs only once checkVersion has matched a version and
        // set versions.
        if(checkVersion()){
            Bukkit.getConsoleSender().sendMessage(ChatColor.WHITE + "[Item Effects]" + ChatColor.GREEN + " Your server is running a compatible version: " + version);

            // Events1_10 is skipped on exactly the 1.8 and 1.9 releases listed; v1_10_R1 and later
            // register it.
            if ((version.equals("v1_8_R1")) || (version.equals("v1_8_R2")) || (version.equals("v1_8_R3")) || (version.equals("v1_9_R1")) ||
                    (version.equals("v1_9_R2"))) {
                Bukkit.getConsoleSender().sendMessage(ChatColor.WHITE + "[Item Effects]" + ChatColor.GOLD + " ItemSwapEvent was removed, due to your server does not have this event! - This is not an error!");
            } else {
                pm.registerEvents(new Events1_10(), this);
            }

            // A startsWith check on each release prefix; v1_11 is the first prefix that gets
            // Events1_12.
            if ((version.startsWith("v1_8")) || (version.startsWith("v1_9")) || (version.startsWith("v1_10"))) {
                Bukkit.getConsoleSender().sendMessage(ChatColor.WHITE + "[Item Effects]" + ChatColor.GOLD + " EntityPickUpItem was removed, this is not available in the current version! - This is not an error!");
            } else {
                pm.registerEvents(new Events1_12(), this);
                Bukkit.getConsoleSender().sendMessage(ChatColor.WHITE + "[Item Effects]" + ChatColor.GOLD + " 1.12 Events enabled!");
            }

            // Only servers whose version starts with none of the 1.8 to 1.12 prefixes register
            // Events1_13, so the first to get it is v1_13_R1.
            if ((version.startsWith("v1_8")) || (version.startsWith("v1_9")) || (version.startsWith("v1_10")) || (version.startsWith("v1_11")) ||
                    (version.startsWith("v1_12"))) {
                Bukkit.getConsoleSender().sendMessage(ChatColor.WHITE + "[Item Effects]" + ChatColor.GOLD + " EntityPickUpItem was removed, this is not available in the current version! - This is not an error!");
            } else {
                pm.registerEvents(new Events1_13(), this);
                Bukkit.getConsoleSender().sendMessage(ChatColor.WHITE + "[Item Effects]" + ChatColor.GOLD + " 1.13 Events enabled!");  
            }

            // When the updater key is false or missing, the check is skipped and a message says it
            // is disabled.
            if (configFile.getBoolean("updater")) {
                if ((version.equals("v1_8_R1")) || (version.equals("v1_8_R2")) || (version.equals("v1_8_R3")) || (version.equals("v1_9_R1")) ||
                        (version.equals("v1_9_R2")) || (version.equals("v1_10_R1"))) {
                    Bukkit.getConsoleSender().sendMessage(ChatColor.WHITE + "[Item Effects]" + ChatColor.GOLD + " The spigot update-checker is not available in this server-version!");
                } else {
                    // The callback compares the plugin.yml version with the fetched one, ignoring
                    // case, so any difference at all is reported as a new update.
                    new UpdateChecker(this, 91208).getVersion(latestVersion -> {
                        if (this.getDescription().getVersion().equalsIgnoreCase(latestVersion)) {
                            Bukkit.getConsoleSender().sendMessage(ChatColor.WHITE + "[Item Effects]" + ChatColor.GREEN + " There is not a new update available.");
                        } else {
                            Bukkit.getConsoleSender().sendMessage(ChatColor.WHITE + "[Item Effects]" + ChatColor.GOLD + " There is a new update available.");
                        }
                    });
                }
            } else {
                Bukkit.getConsoleSender().sendMessage(ChatColor.WHITE + "[Item Effects]" + ChatColor.GOLD + " The spigot update-checker is disabled (config)!");
            }
            // Safe to dereference here, because this branch runs only when checkVersion returned
            // true, which means versions is non-null.
            versions.loadPotions();
            if(configFile.getBoolean("resethealthonchest")){
                resethealthonchest = true;
                Bukkit.getConsoleSender().sendMessage(ChatColor.WHITE + "[Item Effects]" + ChatColor.GREEN + " Health will be resetted when opening a chest.");
                Bukkit.getConsoleSender().sendMessage("");
            }

            // The info file is written once; later starts find it and skip the block.
            File file = new File(getDataFolder() + "/storage/info.txt");
            if (!file.exists())
                try {
                    // mkdir creates only the last directory level and its result is ignored; a
                    // failure to write is printed and start-up goes on.
                    file.getParentFile().mkdir();
                    FileWriter fileWriter = new FileWriter(file);
                    fileWriter.write("Inside of this folder are the item stored, which you can save on the server!");
                    fileWriter.flush();
                    fileWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            Storage storage = new Storage();
            // Builds the tab completion list of stored items from the storage folder prepared
            // above.
            storage.updateTabCompleterStorage();

            try {
                // A missing version key becomes UNDEFINED, so it is handled like any other
                // mismatch with the plugin.yml version.
                String cversion = configFile.getString("version");
                if (cversion == null) cversion = "UNDEFINED";

                if (!cversion.equalsIgnoreCase(getDescription().getVersion())) {
                    Bukkit.getConsoleSender().sendMessage(ChatColor.GOLD + "Updating the config.yml: " + cversion + " -> " + getDescription().getVersion());
                    // The config is upgraded first, and the potion translations are loaded from it
                    // afterwards.
                    cfg.upgrade();
                    PotionTranslate.load();

                    Bukkit.getConsoleSender().sendMessage(ChatColor.GOLD + "Updated the config.yml - Please check if anything went wrong during upgrading!");
                    Bukkit.getConsoleSender().sendMessage("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            Bukkit.getConsoleSender().sendMessage(ChatColor.WHITE + "[Item Effects]" + ChatColor.GREEN + " By Alex and Sam. Finished loading!");
            Bukkit.getConsoleSender().sendMessage("");
            Bukkit.getConsoleSender().sendMessage("------------------------------------------------------");

            // Both loops start only at the end of a successful start, after the potions, storage
            // and config are ready.
            EffectHandler.loop();
            CmdHandler.startCmd();
        }else{
            Bukkit.getConsoleSender().sendMessage(ChatColor.WHITE + "[Item Effects]" + ChatColor.RED + " This server does not have a compatible version! Please open a ticket on our discord: https://chat.plugins.example");
            Bukkit.getConsoleSender().sendMessage("");
            Bukkit.getConsoleSender().sendMessage("------------------------------------------------------");
            // Unsupported versions disable the plugin, so none of the version-specific listeners
            // or loops exist.
            pm.disablePlugin(this);
        }
    }

    @Override
    public void onDisable(){
         Bukkit.getConsoleSender().sendMessage(ChatColor.WHITE + "[Item Effects] Plugin was successfully disabled!");
    }

    /*
    Check if currently the correct running Version of Spigot is on the server
     */
    public boolean checkVersion() {
        try {
            // CraftBukkit's server class lives in a package such as
            // org.bukkit.craftbukkit.v1_16_R3, so index 3 of the dot split is v1_16_R3; a package
            // with fewer segments throws, and the check returns false.
            version = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }


        // Several releases share one implementation: for example v1_16_R3 matches the fourth
        // branch and gets Version_1_14, while v1_19_R1 gets Version_1_19.
        if(version.equals("v1_8_R1") || version.equals("v1_8_R2") || version.equals("v1_8_R3")){
            versions = new Version_1_8();
        }else if(version.equals("v1_9_R1") || version.equals("v1_9_R2") || version.equals("v1_10_R1") || version.equals("v1_11_R1") || version.equals("v1_12_R1")){
            versions = new Version_1_9();
        }else if(version.equals("v1_13_R1") || version.equals("v1_13_R2")){
            versions = new Version_1_13();
        }else if(version.equals("v1_14_R1") || version.equals("v1_15_R1") || version.equals("v1_16_R1") || version.equals("v1_16_R2") || version.equals("v1_16_R3") ||
                version.equals("v1_17_R1") || version.equals("v1_18_R1") || version.equals("v1_18_R2"))
        {
            versions = new Version_1_14();
        }else if(version.equals("v1_19_R1")){
            versions = new Version_1_19();
        }

        // A version string that matches no branch leaves versions unset, so the result is false.
        return versions != null;
    }

    /**
     * Runs each command from the console, with %player% replaced by the name of the player whose
     * item carries it.
     */
    public static void executeCommand(Player player, List<String> commands, String event, Location from, Location to) {
        // Commands run in list order, each sent as the console, so the player's own permissions do
        // not limit them; an empty list does nothing.
        for (String command : commands) {
            // Only the exact token %player% is replaced; other text goes through unchanged.
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replace("%player%", player.getName()));
        }
    }

    public static void loadTabCompleterPotions() {
        // The list is cleared first, so names no longer present in potions do not remain; the new
        // order follows the HashMap iteration order.
        TabCompleter.effects.clear();
        TabCompleter.effects.addAll(Main.potions.keySet());
    }
}
