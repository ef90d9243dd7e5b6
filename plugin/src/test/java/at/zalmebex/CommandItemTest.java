/*
 * Checks that a command put on an item with /itemeffecter cmd is run by the console only while its
 * cooldown and event letter allow. Each test gets a fresh TestServer in the temporary folder, with
 * Alex as op holding an arrow in slot 0 and Bob without op. runs feeds lines to the server and
 * counts the console runs in their output.
 */
package at.zalmebex;

import static at.zalmebex.TestServer.amplifier;
import static at.zalmebex.TestServer.hidden;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import at.zalmebex.main.Main;
import at.zalmebex.nbtapi.NBTItem;

/** Job 20: commands on items, run by the command loop. */
class CommandItemTest {

    @TempDir
    File folder;

    private TestServer s;

    @BeforeEach
    void start() throws Exception {
        s = TestServer.start(folder);
        s.run("join Alex op", "join Bob", "give Alex ARROW");
    }

    /** How often the console ran /itemeffects (its usage line) in these lines. */
    private int runs(String... lines) {
        // The limit -1 keeps a trailing empty piece, so n matches give n + 1 pieces; two matches
        // split the output into 3 pieces and return 2.
        return s.run(lines).split("\\[Console\\] /itemeffects help\n", -1).length - 1;
    }

    @Test
    void aHeldItemsCommandRunsOncePerCooldown() {
        assertTrue(s.run("Alex /itemeffecter cmd itemeffects 2 L").contains("§aThe command has been added to the item"));
        // Command, cooldown and event letter are joined by ">>>" under key cmd1.
        assertEquals("itemeffects>>>2>>>L", new NBTItem(s.player("Alex").getItemInHand()).getCompound("IE_ZALMEBEX_CMD").getString("cmd1"));
        assertEquals(1, runs("tick 20"));
        assertEquals(0, runs("tick 40"));
        assertEquals(1, runs("tick 20"));
        // Slot 1 is empty, so with letter L nothing runs while it is held, even across 100 ticks.
        assertEquals(0, runs("hold Alex 1", "tick 100"));
        assertEquals(1, runs("hold Alex 0", "tick 20"));
    }

    @Test
    void theEventLettersChooseWhereTheItemMustBe() {
        s.run("Alex /itemeffecter cmd itemeffects 0 K");
        assertEquals(0, runs("tick 20"));
        // Slot 40 is the off-hand; with K the arrow runs only once it is there.
        assertEquals(1, runs("click Alex inv 0", "click Alex inv 40", "tick 20"));

        s.run("give Alex IRON_HELMET", "Alex /itemeffecter cmd itemeffects 0 M");
        assertEquals(1, runs("tick 20"));
        s.run("click Alex inv 0", "click Alex inv 39");
        // The helmet worn in slot 39 with M adds its run to the off-hand arrow's, giving 2.
        assertEquals(2, runs("tick 20"));
    }

    @Test
    void playerInACommandIsTheHoldersName() {
        s.run("Alex /itemeffects store x");
        // Bob is passed as the holder, so %player% becomes Bob and the stored arrow lands in his
        // slot 0.
        Main.executeCommand(s.player("Bob"), List.of("itemeffects load x %player%"), "HOLDING_MAINHAND", null, null);
        assertEquals(Material.ARROW, s.player("Bob").getInventory().getItem(0).getType());
    }

    @Test
    void cmdErrorsAndEffectsStayApart() {
        assertTrue(s.run("Alex /itemeffecter cmd itemeffects x L").contains("§cThe cooldown must be a number!"));
        assertTrue(s.run("Alex /itemeffecter cmd itemeffects").contains("§cUsage: /itemeffecter cmd <referenced-cmd> <cooldown> <events>"));
        assertTrue(s.run("Alex /itemeffecter cmd itemeffects 2").contains("§cUsage: /itemeffecter cmd"));
        assertTrue(s.run("Bob /itemeffecter cmd itemeffects 2 L").contains("[Bob] §f[§6ItemEffects§f] §4You don't have permission!"));

        s.run("Alex /itemeffecter cmd itemeffects 2 L", "Alex /itemeffects add haste hide");
        assertEquals(0, amplifier(s.player("Alex"), PotionEffectType.FAST_DIGGING));
        // potion1 is the only hidden key, so the cmd entry is not counted as a hidden effect.
        assertEquals(List.of("potion1"), List.copyOf(hidden(s.player("Alex").getItemInHand()).getKeys()));
        String list = s.run("Alex /itemeffects hiddenEffects");
        assertTrue(list.contains("§6There are 1 hidden effects:") && list.contains("§6[1] haste - 1"));
    }
}
