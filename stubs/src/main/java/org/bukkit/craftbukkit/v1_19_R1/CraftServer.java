/*
 * Stand-in (stubs/) of a Minecraft 1.19 server for the plug-in; not the server's code. It lives in
 * package org.bukkit.craftbukkit.v1_19_R1 as a 1.19 server's class does, keeps the players, mobs,
 * the one world and the commands, and prints every message and log line to one output.
 */
package org.bukkit.craftbukkit.v1_19_R1;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.java.JavaPlugin;

public class CraftServer implements Server {
    private final File folder;
    private final PrintStream out;
    private final Logger logger;
    private final CraftScheduler scheduler;
    private final CraftPluginManager pluginManager;
    private final ConsoleSender console;
    private final World world = new World();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final List<Player> online = new ArrayList<>();
    private final Map<EntityType, LivingEntity> mobs = new EnumMap<>(EntityType.class);
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();

    /** A server whose folder holds plugins/ and which prints to out. */
    public CraftServer(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        this.logger = new Logger("Minecraft", null) {
        };
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                out.println("[" + record.getLevel() + "] " + record.getMessage());
                if (record.getThrown() != null) {
                    record.getThrown().printStackTrace(out);
                }
            }

            @Override
            public void flush() {
                out.flush();
            }

            @Override
            public void close() {
            }
        });
        this.scheduler = new CraftScheduler(logger);
        this.pluginManager = new CraftPluginManager(this);
        this.console = new ConsoleSender(out);
        Bukkit.setServer(this);
    }

    public File getPluginsFolder() {
        return new File(folder, "plugins");
    }

    /** Loads and enables the plug-in jars in plugins/ (stand-in member). */
    public void loadPlugins() {
        File[] jars = getPluginsFolder().listFiles((dir, name) -> name.endsWith(".jar"));
        List<JavaPlugin> loaded = new ArrayList<>();
        for (File jar : jars == null ? new File[0] : jars) {
            try {
                loaded.add(pluginManager.loadPlugin(jar));
            } catch (Exception e) {
                logger.log(Level.SEVERE, "Could not load '" + jar + "' in folder 'plugins'", e);
            }
        }
        loaded.forEach(pluginManager::enablePlugin);
    }

    public PrintStream getOutput() {
        return out;
    }

    public World getWorld() {
        return world;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return new ArrayList<>(online);
    }

    @Override
    public Player getPlayer(String name) {
        // Only whole names match here, ignoring case; CraftBukkit's getPlayer falls back to the
        // online player whose name starts with the given text.
        for (Player player : online) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    /** The player of that name, known from an earlier join or new (stand-in member). */
    public Player knownPlayer(String name) {
        return players.computeIfAbsent(name.toLowerCase(Locale.ROOT), key -> new Player(name, new Location(world), out));
    }

    public void setOnline(Player player, boolean isOnline) {
        online.remove(player);
        if (isOnline) {
            online.add(player);
        }
    }

    /** The one mob of that type (stand-in member). */
    public LivingEntity mob(EntityType type) {
        return mobs.computeIfAbsent(type, key -> new LivingEntity(type, type.name(), new Location(world)));
    }

    @Override
    public CraftScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public CraftPluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public boolean getOnlineMode() {
        // Fixed here, where CraftBukkit reads online-mode from the server's settings.
        return true;
    }

    @Override
    public String getVersion() {
        return "stand-in (MC: 1.19.2)";
    }

    @Override
    public String getName() {
        return "CraftBukkit";
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Inventory(owner, size, title == null ? "Chest" : title);
    }

    public void registerCommand(PluginCommand command) {
        commands.put(command.getName().toLowerCase(Locale.ROOT), command);
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase(Locale.ROOT));
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        // Only plug-in commands are known here, so vanilla and Bukkit commands such as /help get
        // the unknown-command reply.
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        try {
            return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (Throwable t) {
            logger.log(Level.SEVERE, "Unhandled exception executing command '" + commandLine + "' in plugin "
                    + command.getPlugin().getName(), t);
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            return false;
        }
    }

    /**
     * The completions for a partly typed command line: the command's completer, or, when it gives
     * null, the names of online players that start with the last word (stand-in member).
     */
    public List<String> tabComplete(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ", -1);
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null || words.length == 1) {
            return new ArrayList<>();
        }
        List<String> result = command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        if (result == null) {
            result = new ArrayList<>();
            String last = words[words.length - 1].toLowerCase(Locale.ROOT);
            for (Player player : online) {
                // This stub neither sorts the names nor checks whether the sender can see each
                // player; Bukkit's default completion sorts case-insensitively and skips players a
                // player sender cannot see.
                if (player.getName().toLowerCase(Locale.ROOT).startsWith(last)) {
                    result.add(player.getName());
                }
            }
        }
        return result;
    }

    /**
     * Empty here, where CraftBukkit writes each online player's data to disk.
     */
    @Override
    public void savePlayers() {
    }
}
