package at.zalmebex;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.craftbukkit.v1_19_R1.Console;
import org.bukkit.craftbukkit.v1_19_R1.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import at.zalmebex.nbtapi.NBTCompound;
import at.zalmebex.nbtapi.NBTItem;

/**
 * The stand-in server in a folder, with the plug-in loaded from target/classes in a class loader of
 * its own, as the server loads the jar; console lines go through the stand-in's Console.
 */
final class TestServer {
    final File folder;
    final CraftServer server;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private final Console console;

    private TestServer(File folder) throws Exception {
        this.folder = folder;
        server = new CraftServer(folder, new PrintStream(output, true, StandardCharsets.UTF_8));
        JavaPlugin plugin = server.getPluginManager().loadPlugin(new File("target/classes"));
        server.getPluginManager().enablePlugin(plugin);
        console = new Console(server);
    }

    /** Starts, with the bundled config.yml changed by pairs of old and new text when there are any. */
    static TestServer start(File folder, String... replacements) throws Exception {
        if (replacements.length == 0) {
            return new TestServer(folder);
        }
        File config = new File(folder, "plugins/ItemEffects/config.yml");
        config.getParentFile().mkdirs();
        String text = Files.readString(new File("src/main/resources/config.yml").toPath());
        for (int i = 0; i < replacements.length; i += 2) {
            text = text.replace(replacements[i], replacements[i + 1]);
        }
        Files.writeString(config.toPath(), text);
        return new TestServer(folder);
    }

    /** Runs console lines and returns what they printed. */
    String run(String... lines) {
        int start = output().length();
        for (String line : lines) {
            console.run(line);
        }
        return output().substring(start);
    }

    String output() {
        return output.toString(StandardCharsets.UTF_8);
    }

    /** Waits for async tasks, disables the plug-in and returns the whole output. */
    String stop() throws InterruptedException {
        server.getScheduler().awaitAsync();
        server.getPluginManager().disablePlugins();
        return output();
    }

    Player player(String name) {
        return server.getPlayer(name);
    }

    File dataFile(String path) {
        return new File(folder, "plugins/ItemEffects/" + path);
    }

    void writeConfig(String from, String to) throws IOException {
        File config = dataFile("config.yml");
        Files.writeString(config.toPath(), Files.readString(config.toPath()).replace(from, to));
    }

    /** The amplifier of the entity's effect of that type, or -1 without it. */
    static int amplifier(org.bukkit.entity.LivingEntity entity, PotionEffectType type) {
        for (PotionEffect effect : entity.getActivePotionEffects()) {
            if (effect.getType() == type) {
                return effect.getAmplifier();
            }
        }
        return -1;
    }

    /** The item's IE_ZALMEBEX compound, or null. */
    static NBTCompound hidden(ItemStack item) {
        return new NBTItem(item).getCompound("IE_ZALMEBEX");
    }
}
