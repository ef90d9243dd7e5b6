/*
 * Exercises the Item-Effecter menus. In the item menu, an item in top slot 10 and a potion in 12
 * give, in 16, the item carrying the potion's effect. The armor menus build new armor sets or
 * combine worn armor. top reads the open menu, and potionSlot finds an effect's potion in it by
 * display name. The tests check titles, button names, NBT keys read through hidden, lore lines and
 * the resulting effects, as well as refusals, Back and Cancel, and what is given back on close.
 */
package at.zalmebex;

import static at.zalmebex.TestServer.amplifier;
import static at.zalmebex.TestServer.hidden;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 18, 19 and 15: the Item-Effecter menus and combined armor. */
class ItemEffecterTest {

    @TempDir
    File folder;

    private static Inventory top(Player player) {
        return player.getOpenInventory().getTopInventory();
    }

    /** The slot of the effect menu's potion for that effect, by its display name. */
    private static int potionSlot(Player player, String name) {
        for (int slot = 0; slot < 45; slot++) {
            ItemStack item = top(player).getItem(slot);
            if (item.getType() == Material.POTION && item.getItemMeta().getDisplayName().equals("§r§6" + name)) {
                return slot;
            }
        }
        throw new AssertionError(name);
    }

    @Test
    void anItemAndAPotionGiveTheItemWithThePotionsEffect() throws Exception {
        TestServer s = TestServer.start(folder);
        s.run("join Alex op", "give Alex ARROW", "givepotion Alex INSTANT_HEAL upgraded", "give Alex DIRT", "click Alex inv 2", "click Alex inv 16",
                "Alex /itemeffecter");
        Player alex = s.player("Alex");
        assertEquals("§3§lItem-Effecter", alex.getOpenInventory().getTitle());
        // A new menu starts in hidden mode, with 10, 12 and 16 empty.
        assertEquals("§aEffects hidden (NBT)", top(alex).getItem(14).getItemMeta().getDisplayName());
        for (int slot : new int[] {10, 12, 16}) {
            assertNull(top(alex).getItem(slot));
        }
        // The arrow goes to 10 and the upgraded potion to 12; the result in 16 stores the effect
        // at level 2 as "instant_health>>>2".
        s.run("click Alex inv 0", "click Alex top 10", "click Alex inv 1", "click Alex top 12", "tick");
        assertEquals("instant_health>>>2", hidden(top(alex).getItem(16)).getString("potion1"));
        // The player's own slots 14 and 16 are no buttons of the menu.
        s.run("click Alex inv 16", "click Alex inv 14", "click Alex inv 14", "click Alex inv 16", "tick");
        assertEquals(Material.DIRT, alex.getInventory().getItem(16).getType());
        assertEquals("instant_health>>>2", hidden(top(alex).getItem(16)).getString("potion1"));
        assertEquals("§aEffects hidden (NBT)", top(alex).getItem(14).getItemMeta().getDisplayName());

        s.run("click Alex top 14", "tick");
        // Clicking 14 switches to lore, and the result then carries the effect as a "~2" lore
        // line.
        assertEquals("§cEffects visible (Lore)", top(alex).getItem(14).getItemMeta().getDisplayName());
        ItemStack result = top(alex).getItem(16);
        assertEquals(List.of("§6Effects:", "§e-instant_health ~2"), result.getItemMeta().getLore());

        // Taking the result empties 10 and 12, so the inputs are used up.
        s.run("click Alex top 16");
        assertEquals(result, alex.getItemOnCursor());
        assertNull(top(alex).getItem(10));
        assertNull(top(alex).getItem(12));
        // Slot 2 was freed when the dirt moved; holding the result gives heal at amplifier 1, that
        // is level 2.
        s.run("click Alex inv 2", "hold Alex 2");
        assertEquals(1, amplifier(alex, PotionEffectType.HEAL));
    }

    @Test
    void itemMenuRulesAndErrors() throws Exception {
        TestServer s = TestServer.start(folder);
        s.run("join Alex op", "join Bob", "give Alex ARROW", "give Alex DIRT", "Alex /itemeffecter");
        Player alex = s.player("Alex");
        // The empty result slot takes nothing, and drags in the menu are refused.
        s.run("click Alex inv 0", "click Alex top 16");
        assertNull(top(alex).getItem(16));
        s.run("drag Alex 5");
        assertNull(alex.getInventory().getItem(5));
        // Closing gives back what lies in 10 and 12.
        s.run("click Alex top 10", "click Alex inv 1", "click Alex top 12", "close Alex");
        // Closing put the arrow back in slot 0 and the dirt in slot 1, and the open view is the
        // player's own crafting inventory again.
        assertEquals(Material.ARROW, alex.getInventory().getItem(0).getType());
        assertEquals(Material.DIRT, alex.getInventory().getItem(1).getType());
        assertEquals("Crafting", alex.getOpenInventory().getTitle());
        // A potion without an effect, such as water, gives no result.
        s.run("join Carl op", "give Carl ARROW", "givepotion Carl SPEED", "givepotion Carl WATER", "Carl /itemeffecter", "click Carl inv 0",
                "click Carl top 10", "click Carl inv 1", "click Carl top 12", "tick");
        Player carl = s.player("Carl");
        assertNotNull(top(carl).getItem(16));
        // Swapping the speed potion in 12 for water clears the result slot.
        s.run("click Carl inv 2", "click Carl top 12", "tick");
        assertNull(top(carl).getItem(16));

        assertTrue(s.run("Bob /itemeffecter").contains("[Bob] §f[§6ItemEffects§f] §4You don't have permission!"));
        assertTrue(s.run("Alex /itemeffecter foo").contains("§6Help for itemeffecter:"));
        // With itemeffecter-item set to false, the command only asks for the feature to be
        // enabled.
        TestServer off = TestServer.start(new File(folder, "b"), "itemeffecter-item: true", "itemeffecter-item: false");
        assertTrue(off.run("join Alex op", "Alex /itemeffecter").contains("§cPlease enable this feature in the config"));
    }

    @Test
    void chosenEffectsGoOnANewArmorSet() throws Exception {
        TestServer s = TestServer.start(folder);
        s.run("join Alex op", "Alex /itemeffecter armor");
        Player alex = s.player("Alex");
        assertEquals("§3§lItem-Effecter-Armor", alex.getOpenInventory().getTitle());
        // Slot 11 needs a fully worn set; after refusing, the menu stays open.
        String refused = s.run("click Alex top 11");
        assertTrue(refused.contains("§cYou have to wear a full armor-set!") && refused.contains("combination armor"));
        assertEquals("§3§lItem-Effecter-Armor", alex.getOpenInventory().getTitle());

        s.run("click Alex top 15");
        assertEquals("§3§lChoose Armor type", alex.getOpenInventory().getTitle());
        s.run("click Alex top 12");
        assertEquals("§3§lChoose Effects", alex.getOpenInventory().getTitle());
        int speed = potionSlot(alex, "Speed");
        int haste = potionSlot(alex, "Haste");
        // Speed is clicked twice, and haste twice and then right-clicked once, giving stack
        // amounts 2 and 1; each amount is the level later stored, as in "speed>>>2" and
        // "haste>>>1".
        s.run("click Alex top " + speed, "click Alex top " + speed, "click Alex top " + haste, "click Alex top " + haste,
                "click Alex top " + haste + " right");
        // A chosen effect's potion turns fuchsia.
        assertEquals(Color.FUCHSIA, ((PotionMeta) top(alex).getItem(speed).getItemMeta()).getColor());
        assertEquals(2, top(alex).getItem(speed).getAmount());
        assertEquals(1, top(alex).getItem(haste).getAmount());
        // Applying closes the menu and fills slots 0 to 3 with the iron helmet, chestplate,
        // leggings and boots, each with both effects in NBT.
        assertTrue(s.run("click Alex top 44").contains("§aThe specified effects have been applied to the armor!"));
        assertEquals("Crafting", alex.getOpenInventory().getTitle());
        Material[] set = {Material.IRON_HELMET, Material.IRON_CHESTPLATE, Material.IRON_LEGGINGS, Material.IRON_BOOTS};
        for (int i = 0; i < 4; i++) {
            ItemStack piece = alex.getInventory().getItem(i);
            assertEquals(set[i], piece.getType());
            assertEquals("speed>>>2", hidden(piece).getString("potion1"));
            assertEquals("haste>>>1", hidden(piece).getString("potion2"));
        }

        // With slot 17 switched to lore, the pieces get lore lines.
        s.run("Alex /itemeffecter armor", "click Alex top 15", "click Alex top 10");
        s.run("click Alex top " + potionSlot(alex, "Speed"), "click Alex top 17", "click Alex top 44");
        ItemStack leather = alex.getInventory().getItem(4);
        assertEquals(Material.LEATHER_HELMET, leather.getType());
        assertEquals(List.of("§6Effects:", "§e-speed ~1"), leather.getItemMeta().getLore());
    }

    @Test
    void aCombinedSetOnWornArmorWorksOnlyWhileAllFourPiecesAreWorn() throws Exception {
        TestServer s = TestServer.start(folder);
        // The four iron pieces are put on through armor slots 39 to 36, and the stone stays in
        // slot 0.
        s.run("join Alex op", "give Alex STONE", "give Alex IRON_HELMET", "give Alex IRON_CHESTPLATE", "give Alex IRON_LEGGINGS",
                "give Alex IRON_BOOTS", "click Alex inv 1", "click Alex inv 39", "click Alex inv 2", "click Alex inv 38",
                "click Alex inv 3", "click Alex inv 37", "click Alex inv 4", "click Alex inv 36");
        Player alex = s.player("Alex");
        // A type chosen and left by Back makes no new set here.
        s.run("Alex /itemeffecter armor", "click Alex top 15", "click Alex top 16", "click Alex top 36", "click Alex top 11");
        s.run("click Alex top " + potionSlot(alex, "Speed"), "click Alex top 9");
        assertEquals("§9Only the complete armor has the effect", top(alex).getItem(9).getItemMeta().getDisplayName());
        s.run("click Alex top 44", "tick 5");
        ItemStack[] worn = alex.getInventory().getArmorContents();
        // getArmorContents lists boots, leggings, chestplate and helmet, so worn[2] is the
        // chestplate. All four pieces share the same nonempty combined id, and only the chestplate
        // holds potion1.
        String id = hidden(worn[0]).getString("combined");
        assertNotEquals("", id);
        for (ItemStack piece : worn) {
            assertEquals(id, hidden(piece).getString("combined"));
            assertEquals(piece == worn[2], hidden(piece).hasKey("potion1"));
        }
        // Speed counts at amplifier 0 while all four pieces are worn, is gone once the boots move
        // to slot 5, and returns when they are worn again.
        assertEquals(0, amplifier(alex, PotionEffectType.SPEED));
        s.run("click Alex inv 36", "click Alex inv 5", "tick 5");
        assertEquals(-1, amplifier(alex, PotionEffectType.SPEED));
        s.run("click Alex inv 5", "click Alex inv 36", "tick 5");
        assertEquals(0, amplifier(alex, PotionEffectType.SPEED));
    }

    @Test
    void backAndCancelLeaveTheArmorMenus() throws Exception {
        TestServer s = TestServer.start(folder);
        // Slot 36 on the effect menu leads back to the main armor menu.
        s.run("join Alex op", "Alex /itemeffecter armor", "click Alex top 15", "click Alex top 12", "click Alex top 36");
        Player alex = s.player("Alex");
        assertEquals("§3§lItem-Effecter-Armor", alex.getOpenInventory().getTitle());
        // Slot 22 on the type menu also leads back, and 18 on the main armor menu closes it.
        s.run("click Alex top 15", "click Alex top 22");
        assertEquals("§3§lItem-Effecter-Armor", alex.getOpenInventory().getTitle());
        s.run("click Alex top 18");
        assertEquals("Crafting", alex.getOpenInventory().getTitle());
    }
}
