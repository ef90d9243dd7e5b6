/*
 * Starts servers in temporary folders and reads their console output. It checks the start lines,
 * the files written on enable, the update-check warning and the disable line on stop. A wrong
 * language stops the start so that commands report the plugin as disabled, and the updater setting
 * can turn the check off. An older or unversioned config.yml is rewritten to version 1.0, and the
 * user's values are kept and used in the same run.
 */
package at.zalmebex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 1 (start), job 2 (config upgrade) and job 22 (update check). */
class StartTest {

    @TempDir
    File folder;

    @Test
    void startEnablesThePluginWritesItsFilesAndAnswersCommands() throws Exception {
        TestServer s = TestServer.start(folder);
        // output returns everything since the server was built, so the enable lines are included.
        String start = s.output();
        for (String line : new String[] {"Found correct language: en", "compatible version: v1_19_R1", "1.12 Events enabled!",
                "1.13 Events enabled!", "Finished loading!"}) {
            assertTrue(start.contains(line), line);
        }
        assertTrue(s.dataFile("config.yml").isFile());
        assertTrue(s.dataFile("storage/info.txt").isFile());
        assertTrue(new File(folder, "plugins/bStats/config.yml").isFile());
        String info = s.run("join Alex op", "Alex /itemeffects info", "tab Alex /itemeffecter ");
        assertTrue(info.contains("[Alex] §6v: 1.0"));
        assertTrue(info.contains("[Tab] armor, cmd"));
        // stop waits for async tasks first, so the update-check warning has been printed before
        // the output is read.
        String end = s.stop();
        // No network here: the update check says so in one warning, and the start went on.
        assertTrue(end.contains("[WARNING] [ItemEffects] Unable to check for updates"));
        // endsWith confirms that the disable message is the last line printed.
        assertTrue(end.endsWith("[Console] §f[Item Effects] Plugin was successfully disabled!\n"));
    }

    @Test
    void startErrorsAndSettings() throws Exception {
        // The bundled "lang: en" becomes "xx", which the start refuses.
        TestServer wrongLang = TestServer.start(new File(folder, "a"), "lang: en", "lang: xx");
        assertTrue(wrongLang.output().contains("Please use de/en/fr/ru"));
        // Nothing of the start runs after the refusal.
        for (String line : new String[] {"compatible version", "Exception", "Finished loading!"}) {
            assertFalse(wrongLang.output().contains(line), line);
        }
        assertTrue(wrongLang.run("join Alex op", "Alex /itemeffects info").contains("plugin is disabled"));

        TestServer noUpdater = TestServer.start(new File(folder, "b"), "updater: true", "updater: false");
        assertTrue(noUpdater.output().contains("The spigot update-checker is disabled (config)!"));
        // With the updater off, no warning appears even after the async tasks are awaited.
        assertFalse(noUpdater.stop().contains("Unable to check for updates"));

        // A second start keeps the user's config.yml.
        TestServer again = TestServer.start(new File(folder, "b"));
        assertTrue(again.output().contains("update-checker is disabled"));
        assertFalse(again.output().contains("Updating the config.yml"));
    }

    @Test
    void configOfAnotherVersionIsRewrittenKeepingTheUsersSettings() throws Exception {
        File config = new File(folder, "plugins/ItemEffects/config.yml");
        config.getParentFile().mkdirs();
        // An old config with version 0.9, German, the off-hand turned off, hidden effects turned
        // off and a custom German name for SPEED.
        Files.writeString(config.toPath(), "version: 0.9\nlang: de\nmain-hand: true\noff-hand: false\nupdater: true\n"
                + "enable-hidden-effects: false\nSPEED: [speed, Tempo, Vitesse, Скорость, Hız]\n");
        TestServer s = TestServer.start(folder);
        assertTrue(s.output().contains("Updating the config.yml: 0.9 -> 1.0"));
        String upgraded = Files.readString(config.toPath());
        // The upgraded file writes the version as a quoted string and keeps the user's values and
        // custom names.
        assertTrue(upgraded.contains("version: '1.0'"));
        assertTrue(upgraded.contains("off-hand: false"));
        assertTrue(upgraded.contains("lang: de"));
        assertTrue(upgraded.contains("- Tempo"));
        // Names the old file lacks keep the bundled ones, and its settings hold in this run already.
        s.run("join Alex op", "give Alex ARROW", "Alex /itemeffects add darkness", "Alex /itemeffects add speed 2",
                "Alex /itemeffects add haste hide", "hold Alex 1", "hold Alex 0", "tick 2");
        Player alex = s.player("Alex");
        assertEquals(List.of("§6Effekte:", "§e-Dunkelheit ~1", "§e-Tempo ~2"), alex.getItemInHand().getItemMeta().getLore());
        // enable-hidden-effects: false is carried over, so the hidden haste gives nothing after
        // the hand switch.
        assertEquals(-1, TestServer.amplifier(alex, PotionEffectType.FAST_DIGGING));
        s.stop();
        // A third start finds version 1.0 and does not rewrite the file.
        assertFalse(TestServer.start(folder).output().contains("Updating the config.yml"));

        // A config.yml without a version key is upgraded the same way.
        Files.writeString(config.toPath(), "lang: fr\n");
        TestServer noVersion = TestServer.start(folder);
        // A missing version key is reported as UNDEFINED.
        assertTrue(noVersion.output().contains("Updating the config.yml: UNDEFINED -> 1.0"));
        assertTrue(Files.readString(config.toPath()).contains("lang: fr"));
    }
}
