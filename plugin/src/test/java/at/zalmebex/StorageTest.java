/*
 * Before each test, Alex holds five arrows carrying speed 2 in the lore, a hidden haste and a new
 * name. A clone is kept in made as the value that items loaded from storage must equal. The tests
 * cover storing, listing, loading and deleting, the error replies, paging ten names at a time, and
 * loading from the console.
 */
package at.zalmebex;

import static at.zalmebex.TestServer.amplifier;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 8: stored items. */
class StorageTest {

    @TempDir
    File folder;

    private TestServer s;
    private ItemStack made;

    @BeforeEach
    void start() throws Exception {
        s = TestServer.start(folder);
        s.run("join Alex op", "join Bob", "give Alex ARROW 5", "Alex /itemeffects add speed 2", "Alex /itemeffects add haste hide",
                "Alex /itemeffects rename &bMagic");
        // Cloned so that later commands on the held stack do not change the expected item.
        made = s.player("Alex").getItemInHand().clone();
    }

    @Test
    void storeListLoadAndDeleteAnItem() {
        assertTrue(s.run("Alex /itemeffects store sword").contains("§6Successfully saved the item:§e sword!"));
        // Each stored item is written to storage/<name>.yml.
        assertTrue(s.dataFile("storage/sword.yml").isFile());
        String list = s.run("Alex /itemeffects list");
        assertTrue(list.contains("[Alex] §6Items:\n[Alex] §b- §esword\n[Alex] §b- §e§6Page: 1/1"));
        assertTrue(s.run("tab Alex /itemeffects load ").contains("[Tab] sword\n"));

        assertTrue(s.run("Alex /itemeffects load sword").contains("§6Item added to your inventory!"));
        // The copy goes to slot 1 because Alex's held slot 0 still holds the original.
        assertEquals(made, s.player("Alex").getInventory().getItem(1));
        assertTrue(s.run("Alex /itemeffects load sword Bob").contains("§6The item was added to the inventory of Bob!"));
        // The copy lands in Bob's held slot 0, so its lore gives him speed at amplifier 1.
        assertEquals(made, s.player("Bob").getInventory().getItem(0));
        assertEquals(1, amplifier(s.player("Bob"), PotionEffectType.SPEED));

        assertTrue(s.run("Alex /itemeffects delete sword").contains("§cItem was deleted!"));
        assertFalse(s.dataFile("storage/sword.yml").exists());
        // After the delete, load completion offers no names.
        assertTrue(s.run("tab Alex /itemeffects load ").contains("[Tab] \n"));
    }

    @Test
    void storeAndLoadErrors() {
        s.run("Alex /itemeffects store sword");
        // A duplicate name and an empty hand (slot 8) are both refused.
        assertTrue(s.run("Alex /itemeffects store sword").contains("§6This item already exists."));
        assertTrue(s.run("hold Alex 8", "Alex /itemeffects store other").contains("§cPlease hold an item in your hand!"));
        assertTrue(s.run("Alex /itemeffects load sword Nobody").contains("§6Player not found! Nobody"));
        assertTrue(s.run("Alex /itemeffects load nothing").contains("§cThis item is not stored!"));
        // With one page, page 2 is out of range and "x" is not a number.
        assertTrue(s.run("Alex /itemeffects list 2").contains("§cInvalid pagenumber: 1-1"));
        assertTrue(s.run("Alex /itemeffects list x").contains("§cInvalid pagenumber!"));

        // A name that leads out of storage/ is refused and writes nothing.
        s.run("hold Alex 0", "Alex /itemeffects store ../x");
        assertFalse(s.dataFile("x.yml").exists());
        assertNull(s.player("Alex").getInventory().getItem(1));

        // With a full inventory the item is dropped at the player's feet.
        for (int i = 0; i < 36; i++) {
            // Thirty-six stacks of dirt fill every one of Bob's slots, so the loaded item is
            // dropped into the world instead.
            s.run("give Bob DIRT");
        }
        assertTrue(s.run("Alex /itemeffects load sword Bob").contains("§6Item dropped to Bob because the inventory is full!"));
        assertEquals(made, s.server.getWorld().getDroppedItems().get(0).getItemStack());
    }

    @Test
    void listShowsTenNamesAPage() {
        // Stores eleven names, itema to itemk, which takes two pages of ten.
        for (int i = 0; i < 11; i++) {
            s.run("Alex /itemeffects store item" + (char) ('a' + i));
        }
        String first = s.run("Alex /itemeffects list 1");
        String second = s.run("Alex /itemeffects list 2");
        assertTrue(first.contains("§b- §e§6Page: 1/2") && second.contains("§b- §e§6Page: 2/2"));
        // The page line shares the "§b- §e" prefix, so the counts include it: 11 on page 1 is ten
        // names plus the page line, and 2 on page 2 is one name plus the page line.
        assertEquals(11, first.split("§b- §e").length - 1);
        assertEquals(2, second.split("§b- §e").length - 1);
        for (int i = 0; i < 11; i++) {
            assertTrue((first + second).contains("§b- §eitem" + (char) ('a' + i) + "\n"));
        }
    }

    @Test
    void theConsoleLoadsAnItemForAPlayer() {
        s.run("Alex /itemeffects store sword");
        // From the console, the confirmation is sent to Bob rather than the sender.
        assertTrue(s.run("/itemeffects load sword Bob").contains("[Bob] §f[§6ItemEffects§f] §6Item added to your inventory!"));
        assertEquals(made, s.player("Bob").getInventory().getItem(0));
        // From the console, an unknown player is reported as a warning.
        assertTrue(s.run("/itemeffects load sword Nobody").contains("[WARNING] Player Nobody not found!"));
        // drop can only be sent by a player.
        assertTrue(s.run("/itemeffects drop sword Bob").contains("[Console] §f[§6ItemEffects§f] §cCommand must be sent from a player!"));
    }
}
