package at.zalmebex;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 1 (start), job 2 (config upgrade) and job 22 (update check). */
class StartTest {

    @TempDir
    File folder;

    @Test
    void startEnablesThePluginWritesItsFilesAndAnswersCommands() throws Exception {
        TestServer s = TestServer.start(folder);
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
        String end = s.stop();
        // No network here: the update check says so in one warning, and the start went on.
        assertTrue(end.contains("[WARNING] [ItemEffects] Unable to check for updates"));
        assertTrue(end.endsWith("[Console] §f[Item Effects] Plugin was successfully disabled!\n"));
    }

    @Test
    void startErrorsAndSettings() throws Exception {
        TestServer wrongLang = TestServer.start(new File(folder, "a"), "lang: en", "lang: xx");
        assertTrue(wrongLang.output().contains("Please use de/en/fr/ru"));
        assertTrue(wrongLang.run("join Alex op", "Alex /itemeffects info").contains("plugin is disabled"));

        TestServer noUpdater = TestServer.start(new File(folder, "b"), "updater: true", "updater: false");
        assertTrue(noUpdater.output().contains("The spigot update-checker is disabled (config)!"));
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
        Files.writeString(config.toPath(), "version: 0.9\nlang: de\nmain-hand: false\nupdater: true\n"
                + "SPEED: [speed, Tempo, Vitesse, Скорость, Hız]\n");
        TestServer s = TestServer.start(folder);
        assertTrue(s.output().contains("Updating the config.yml: 0.9 -> 1.0"));
        String upgraded = Files.readString(config.toPath());
        assertTrue(upgraded.contains("version: '1.0'"));
        assertTrue(upgraded.contains("main-hand: false"));
        assertTrue(upgraded.contains("lang: de"));
        assertTrue(upgraded.contains("- Tempo"));
        s.stop();
        assertFalse(TestServer.start(folder).output().contains("Updating the config.yml"));

        // A config.yml without a version key is upgraded the same way.
        Files.writeString(config.toPath(), "lang: fr\n");
        TestServer noVersion = TestServer.start(folder);
        assertTrue(noVersion.output().contains("Updating the config.yml: UNDEFINED -> 1.0"));
        assertTrue(Files.readString(config.toPath()).contains("lang: fr"));
    }
}
