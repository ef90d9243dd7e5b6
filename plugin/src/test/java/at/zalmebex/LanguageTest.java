/*
 * Starts one server per language, each with its bundled config's lang changed. It checks that the
 * lore header, the effect name and the reload reply appear in that language. It then switches the
 * config back to en, reloads, and re-holds the item to show that the translated lore still gives
 * speed. A second test shows that an unknown language on reload leaves the earlier one in use.
 */
package at.zalmebex;

import static at.zalmebex.TestServer.amplifier;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 21: messages and effect names in the configured language. */
class LanguageTest {

    @TempDir
    File folder;

    @Test
    void eachLanguageWritesItsHeaderAndNamesAndTheLoreStillGivesTheEffect() throws Exception {
        // Each row holds the language code, the lore header, the speed line at level 2 and the
        // reload reply.
        String[][] languages = {
            {"de", "§6Effekte:", "§e-Schnelligkeit ~2", "§2Die Config wurde neu geladen."},
            {"fr", "§6Effets:", "§e-Rapidité ~2", "§2La configuration a été rechargée."},
            {"ru", "§6Эффекты:", "§e-Скорость ~2", "§2Конфиг был перезагружен."},
            {"tr", "§6Etkileri:", "§e-Hız ~2", "§2Dosyalar yenilendi."},
        };
        for (String[] language : languages) {
            // Each language gets its own subfolder, so the servers never share a config.
            TestServer s = TestServer.start(new File(folder, language[0]), "lang: en", "lang: " + language[0]);
            String out = s.run("join Alex op", "give Alex ARROW", "give Alex ARROW", "Alex /itemeffects add speed 2", "Alex /itemeffects reload");
            assertTrue(out.contains(language[3]), language[0]);
            assertEquals(List.of(language[1], language[2]), s.player("Alex").getItemInHand().getItemMeta().getLore());
            assertEquals(1, amplifier(s.player("Alex"), PotionEffectType.SPEED));

            // The lore keeps giving its effect after the language is changed and reloaded.
            s.writeConfig("lang: " + language[0], "lang: en");
            // Switching to slot 1 takes speed away, and switching back to slot 0 gives it again,
            // read from the lore written in the other language.
            s.run("Alex /itemeffects reload", "hold Alex 1");
            assertEquals(-1, amplifier(s.player("Alex"), PotionEffectType.SPEED));
            s.run("hold Alex 0");
            assertEquals(1, amplifier(s.player("Alex"), PotionEffectType.SPEED), language[0]);
        }
    }

    @Test
    void reloadWithAnUnknownLanguageKeepsThePreviousOne() throws Exception {
        // Starts in German and only then writes an unknown code, so the reload has a previous
        // language to keep.
        TestServer s = TestServer.start(folder, "lang: en", "lang: de");
        s.writeConfig("lang: de", "lang: xx");
        String out = s.run("join Alex op", "Alex /itemeffects reload", "Alex /itemeffects info");
        assertTrue(out.contains("§cWrong language in config! Use: de/en/fr/ru/tr"));
        assertTrue(out.contains("§6Du brauchst Support oder hast Ideen?"));
    }
}
