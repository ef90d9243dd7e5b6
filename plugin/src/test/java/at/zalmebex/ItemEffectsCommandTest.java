/*
 * Tests the /itemeffects subcommands by feeding console lines to a TestServer. Alex is an operator
 * holding an arrow and Bob is not an operator. The tests then read the held item's lore, its
 * IE_ZALMEBEX compound (through hidden) and Alex's active effects (through amplifier, which gives
 * -1 when an effect is absent). Each test starts a new server in a new temporary folder, so
 * nothing carries over between tests. Because run returns only what its own lines printed, each
 * contains check sees just that command's replies.
 */
package at.zalmebex;

import static at.zalmebex.TestServer.amplifier;
import static at.zalmebex.TestServer.hidden;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 3-7 and 9-13: the /itemeffects subcommands on the held item, and tab completion. */
class ItemEffectsCommandTest {

    /**
     * JUnit creates a new directory for every test, so the config and storage files start from the
     * bundled state each time.
     */
    @TempDir
    File folder;

    private TestServer s;
    private Player alex;

    @BeforeEach
    void start() throws Exception {
        s = TestServer.start(folder);
        // Alex is made an operator and Bob is not, which the permission and tab-completion tests
        // depend on.
        s.run("join Alex op", "join Bob", "give Alex ARROW");
        alex = s.player("Alex");
    }

    /**
     * Reads the hand again on every call, so each assertion sees the item as the latest command
     * left it.
     */
    private ItemStack held() {
        return alex.getItemInHand();
    }

    @Test
    void addWritesTheEffectLineAndGivesTheEffect() {
        // The typed level is one-based and the potion amplifier is zero-based: "speed 2" writes
        // "~2" and gives amplifier 1, an omitted level writes "~1" and gives 0, and "darkness 3"
        // gives 2.
        s.run("Alex /itemeffects add speed 2", "Alex /itemeffects add jump_boost", "Alex /itemeffects add darkness 3");
        assertEquals(List.of("§6Effects:", "§e-speed ~2", "§e-jump_boost ~1", "§e-darkness ~3"), held().getItemMeta().getLore());
        assertEquals(2, amplifier(alex, PotionEffectType.DARKNESS));
        assertEquals(1, amplifier(alex, PotionEffectType.SPEED));
        assertEquals(0, amplifier(alex, PotionEffectType.JUMP));
    }

    @Test
    void addRefusesBadLevelsUnknownEffectsAndAnEmptyHand() {
        // 300 is outside 1-255, "x" is not a number and "flying" is not a known name; the reply to
        // the unknown name lists the valid names joined by ", ".
        assertTrue(s.run("Alex /itemeffects add speed 300").contains("§cPlease use numbers from 1-255!"));
        String word = s.run("Alex /itemeffects add speed x");
        assertTrue(word.contains("§cPlease use a number instead of \"x\"!") && word.contains("1-255"));
        String unknown = s.run("Alex /itemeffects add flying");
        assertTrue(unknown.contains("Please use these effects: ") && unknown.contains("darkness") && unknown.contains(", haste"));
        // None of the refused commands wrote anything onto the item or gave Alex an effect.
        assertFalse(held().hasItemMeta());
        assertTrue(alex.getActivePotionEffects().isEmpty());
        // Slot 5 is empty, so after switching to it Alex holds nothing.
        assertTrue(s.run("hold Alex 5", "Alex /itemeffects add speed").contains("Please hold an item in your main-hand!"));
    }

    @Test
    void addHideStoresTheEffectInTheItemsNbtAndHiddenEffectsListsIt() {
        // Hidden effects go into numbered keys, potion1 then potion2, as "name>>>level". They
        // write no lore but still take effect: haste at level 1 gives amplifier 0 and night_vision
        // 3 gives 2.
        s.run("Alex /itemeffects add haste hide", "Alex /itemeffects add night_vision 3 hide");
        assertEquals("haste>>>1", hidden(held()).getString("potion1"));
        assertEquals("night_vision>>>3", hidden(held()).getString("potion2"));
        assertFalse(held().getItemMeta().hasLore());
        assertEquals(0, amplifier(alex, PotionEffectType.FAST_DIGGING));
        assertEquals(2, amplifier(alex, PotionEffectType.NIGHT_VISION));
        String list = s.run("Alex /itemeffects hiddenEffects");
        assertTrue(list.contains("§6There are 2 hidden effects:"));
        assertTrue(list.contains("§6[1] haste - 1") && list.contains("§6[2] night_vision - 3"));
    }

    @Test
    void removeTakesOneEffectLineOrOneHiddenEffect() {
        s.run("Alex /itemeffects add speed 2", "Alex /itemeffects add jump_boost", "Alex /itemeffects add haste hide",
                "Alex /itemeffects add night_vision 3 hide");
        // Rows count effect lines below the header, so row 1 is speed. Removing the row also takes
        // the speed effect off Alex.
        assertTrue(s.run("Alex /itemeffects remove 1").contains("§dRemoved effect from item!"));
        assertEquals(List.of("§6Effects:", "§e-jump_boost ~1"), held().getItemMeta().getLore());
        assertEquals(-1, amplifier(alex, PotionEffectType.SPEED));
        // A row past the end and a non-number are both refused, and the replies name the allowed
        // range or the bad word.
        assertTrue(s.run("Alex /itemeffects remove 9").contains("1-2"));
        assertTrue(s.run("Alex /itemeffects remove x").contains("instead of \"x\""));
        // The hidden flag makes the row refer to the hidden list, so this removes potion1 (haste)
        // and leaves night_vision in effect.
        s.run("Alex /itemeffects remove 1 hidden");
        assertFalse(hidden(held()).hasKey("potion1"));
        assertEquals(-1, amplifier(alex, PotionEffectType.FAST_DIGGING));
        assertEquals(2, amplifier(alex, PotionEffectType.NIGHT_VISION));
        // The last effect line takes the header with it.
        s.run("Alex /itemeffects remove 1");
        assertFalse(held().getItemMeta().hasLore());
    }

    @Test
    void clearTakesAllLoreEffectsOrTheHiddenCompound() {
        s.run("Alex /itemeffects add speed 2", "Alex /itemeffects add haste hide");
        // Without an argument clear takes every lore effect but keeps the hidden compound, so
        // speed ends while hidden haste stays at amplifier 0.
        s.run("Alex /itemeffects clear");
        assertFalse(held().getItemMeta().hasLore());
        assertEquals(-1, amplifier(alex, PotionEffectType.SPEED));
        assertEquals(0, amplifier(alex, PotionEffectType.FAST_DIGGING));
        // An unknown argument gets a usage reply instead of a clear.
        assertTrue(s.run("Alex /itemeffects clear foo").contains("/itemeffects remove [row] hidden"));
        // Clearing hidden effects drops the whole IE_ZALMEBEX compound, so hidden returns null and
        // no effects remain.
        assertTrue(s.run("Alex /itemeffects clear hidden").contains("§aSuccessfully removed all hidden effects!"));
        assertNull(hidden(held()));
        assertTrue(alex.getActivePotionEffects().isEmpty());
        // A second clear finds no compound and says so.
        assertTrue(s.run("Alex /itemeffects clear hidden").contains("The item does not have any hidden effects!"));
    }

    @Test
    void transferStoresAnEntryAndRefusesBadValues() {
        // The stored duration is 600, twenty times the typed 30, while the level and the last
        // number are kept as typed under the key transfer1.
        s.run("Alex /itemeffects transfer speed 2 30 2");
        assertEquals("speed>>>2>>>600>>>2", hidden(held()).getString("transfer1"));
        assertTrue(s.run("Alex /itemeffects hiddenEffects").contains("§6[transfer1] speed - 2 - 600 - 2"));
        assertTrue(s.run("Alex /itemeffects transfer speed 2 0").contains("must be greater than zero"));
        assertTrue(s.run("Alex /itemeffects transfer speed x 30").contains("Please use numbers for"));
        assertTrue(s.run("Alex /itemeffects transfer flying 2 30").contains("Please use these effects: "));
        // Only transfer1 exists, so the three refused transfers wrote no entry.
        assertEquals(List.of("transfer1"), List.copyOf(hidden(held()).getKeys()));
    }

    @Test
    void permissionNodesLimitWhoGetsTheItemsEffects() {
        s.run("Alex /itemeffects add haste hide", "Alex /itemeffects permission add vip.use");
        assertEquals("vip.use", hidden(held()).getString("permission1"));
        assertTrue(s.run("Alex /itemeffects permission list").contains("§6[permission1] vip.use"));
        // Nodes 2 to 10 bring the item to ten permission entries, the most allowed, so node11 is
        // refused and not stored.
        for (int i = 2; i <= 10; i++) {
            s.run("Alex /itemeffects permission add node" + i);
        }
        assertTrue(s.run("Alex /itemeffects permission add node11").contains("max 10 permissions per item!"));
        assertFalse(hidden(held()).hasKey("permission11"));

        // Bob gets the item's effects only once he has one of its nodes.
        s.run("Alex /itemeffects store vip", "Alex /itemeffects load vip Bob", "hold Bob 1", "hold Bob 0");
        assertEquals(-1, amplifier(s.player("Bob"), PotionEffectType.FAST_DIGGING));
        // One node out of the ten, here node7, is enough for the hidden haste to apply.
        s.run("perm Bob node7", "hold Bob 1", "hold Bob 0");
        assertEquals(0, amplifier(s.player("Bob"), PotionEffectType.FAST_DIGGING));

        // permission clear removes only the permission keys and leaves potion1.
        s.run("Alex /itemeffects permission clear");
        assertEquals(List.of("potion1"), List.copyOf(hidden(held()).getKeys()));
    }

    @Test
    void renameTurnsAmpersandsIntoColourCodes() {
        // Each & in the name becomes the § colour prefix, so "&b" turns into "§b".
        assertTrue(s.run("Alex /itemeffects rename &bMagic Arrow").contains("§aThe item has been renamed."));
        assertEquals("§bMagic Arrow", held().getItemMeta().getDisplayName());
    }

    @Test
    void helpInfoAndReloadAnswerAndEverySubcommandChecksItsPermission() {
        String out = s.run("Alex /itemeffects help", "Alex /itemeffects info", "Alex /itemeffects reload");
        assertTrue(out.contains("§6/itemeffects add [effect] <amplifier> <hide> - Adds the named effect on your Item."));
        assertTrue(out.contains("§6v: 1.0"));
        assertTrue(out.contains("§2Config reloaded."));
        // Bob lacks permission, so every subcommand gives the same refusal; the subcommand is
        // passed as the assertion message to show which one failed.
        for (String sub : new String[] {"add speed", "remove 1", "clear", "help", "info", "reload", "hiddenEffects", "store x",
                "load x", "list", "delete x", "transfer speed 1 1", "permission list", "rename x"}) {
            assertTrue(s.run("Bob /itemeffects " + sub).contains("[Bob] §f[§6ItemEffects§f] §4You don't have permission!"), sub);
        }
    }

    @Test
    void tabCompletionOffersSubcommandsEffectsAndRowsToPermittedPlayers() {
        // Completion of the first argument lists the subcommand names in the order shown.
        assertTrue(s.run("tab Alex /itemeffects ").contains("[Tab] add, clear, delete, help, hiddenEffects, info, list, load,"));
        String effects = s.run("tab Alex /itemeffects add ");
        assertTrue(effects.contains("speed") && effects.contains("darkness") && effects.contains("soulbound"));
        // After remove, completion offers a row placeholder, and after a row it offers the hidden
        // flag.
        assertTrue(s.run("tab Alex /itemeffects remove ").contains("[Tab] 1-...\n"));
        assertTrue(s.run("tab Alex /itemeffects remove 1 ").contains("[Tab] hidden\n"));
        assertTrue(s.run("tab Alex /itemeffects permission add ").contains("[Tab] <PERMISSION>\n"));
        // The second command, /itemeffecter, completes to armor and cmd, and after a cmd argument
        // it offers a cooldown placeholder.
        assertTrue(s.run("tab Alex /itemeffecter ").contains("[Tab] armor, cmd\n"));
        assertTrue(s.run("tab Alex /itemeffecter cmd x ").contains("[Tab] <COOLDOWN>\n"));
        // A player without permission gets only the player names on both commands.
        assertTrue(s.run("tab Bob /itemeffects ").contains("[Tab] Alex, Bob\n"));
        assertTrue(s.run("tab Bob /itemeffecter ").contains("[Tab] Alex, Bob\n"));
    }
}
