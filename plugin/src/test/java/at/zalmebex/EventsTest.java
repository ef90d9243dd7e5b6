/*
 * Checks that an item's effects reach a player or mob while the item is held, worn or in the
 * off-hand, and leave when it goes. Also checks that transfer items pass effects on hits. Most
 * tests start through alexWithSpeed, whose speed 2 shows up as amplifier 1, so speed gives 1 while
 * the arrow counts; the assertions treat -1 as no speed at all. Config settings are changed by
 * replacement pairs given to TestServer.start, and a second server in a subfolder checks the other
 * setting. Other tests cover item permissions, health reset at a chest, and mobs picking up and
 * dropping items.
 */
package at.zalmebex;

import static at.zalmebex.TestServer.amplifier;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 14, 16, 17 and 9: effects follow the items; health; mobs; transfer on hit. */
class EventsTest {

    @TempDir
    File folder;

    /** Alex, holding in slot 0 an arrow with speed ~2, an empty arrow in slot 1. */
    private TestServer alexWithSpeed(String... replacements) throws Exception {
        return alexWithSpeedIn(folder, replacements);
    }

    /**
     * Static so a test can start a second server in its own folder; the caller's replacement
     * strings go to TestServer.start unchanged.
     */
    private static TestServer alexWithSpeedIn(File folder, String... replacements) throws Exception {
        TestServer s = TestServer.start(folder, replacements);
        s.run("join Alex op", "give Alex ARROW", "give Alex ARROW", "Alex /itemeffects add speed 2");
        return s;
    }

    private static int speed(Player player) {
        return amplifier(player, PotionEffectType.SPEED);
    }

    /** An arrow whose effect line names the effect with no level word after it. */
    private static ItemStack withoutLevel(String effect) {
        ItemStack arrow = new ItemStack(Material.ARROW);
        ItemMeta meta = arrow.getItemMeta();
        // The line has no "~" word, and the tests below expect amplifier 0 from it, both for a
        // player and for a mob.
        meta.setLore(new ArrayList<>(List.of("§6Effects:", "§e-" + effect)));
        arrow.setItemMeta(meta);
        return arrow;
    }

    @Test
    void switchingDroppingPickingUpBreakingAndPlacingMoveTheEffects() throws Exception {
        TestServer s = alexWithSpeed();
        Player alex = s.player("Alex");
        s.run("hold Alex 1");
        // Slot 1 holds the empty arrow, so switching to it drops the speed and switching back
        // restores amplifier 1.
        assertEquals(-1, speed(alex));
        s.run("hold Alex 0");
        assertEquals(1, speed(alex));
        s.run("drop Alex");
        assertEquals(-1, speed(alex));
        s.run("pickup Alex");
        assertEquals(1, speed(alex));
        // Breaking uses up the held arrow, leaving slot 0 empty, and the speed goes with it.
        s.run("break Alex");
        assertEquals(-1, speed(alex));
        assertNull(alex.getInventory().getItem(0));

        s.run("give Alex DIRT", "Alex /itemeffects add haste hide");
        // Haste added with hide and no level gives amplifier 0 while the dirt is held, and placing
        // the dirt removes it.
        assertEquals(0, amplifier(alex, PotionEffectType.FAST_DIGGING));
        s.run("place Alex");
        assertEquals(-1, amplifier(alex, PotionEffectType.FAST_DIGGING));
        // The last block with lore effects takes them along too.
        s.run("give Alex STONE", "Alex /itemeffects add speed 2", "tick 2");
        assertEquals(1, speed(alex));
        // The assertions run only after these ticks, which give the lore effect time to appear and
        // to leave.
        s.run("place Alex", "tick 5");
        assertEquals(-1, speed(alex));
    }

    @Test
    void anItemsPermissionDecidesItsLoreEffectsAndOnlyForThatItem() throws Exception {
        TestServer s = TestServer.start(folder);
        // Bob lacks vip.boots, so the boots' speed is withheld while they are held, after a drop
        // and pickup, and later when worn.
        s.run("join Bob", "perm Bob itemeffects.add", "perm Bob itemeffects.permission", "give Bob DIAMOND_BOOTS",
                "Bob /itemeffects permission add vip.boots", "Bob /itemeffects add speed 2", "hold Bob 8", "tick 10", "hold Bob 0", "tick 10");
        Player bob = s.player("Bob");
        assertEquals(-1, speed(bob));
        s.run("drop Bob", "pickup Bob", "tick 10");
        assertEquals(-1, speed(bob));
        // The boots may not be used; the chestplate worn beside them still gives its effect.
        s.run("give Bob DIAMOND_CHESTPLATE", "hold Bob 1", "Bob /itemeffects add jump_boost 2", "hold Bob 8", "click Bob inv 1", "click Bob inv 38",
                "click Bob inv 0", "click Bob inv 36", "quit Bob", "join Bob", "tick 20");
        assertEquals(-1, speed(bob));
        assertEquals(1, amplifier(bob, PotionEffectType.JUMP));
        // Once vip.boots is granted, the boots go back to slot 0, and holding them gives amplifier
        // 1.
        s.run("perm Bob vip.boots", "click Bob inv 36", "click Bob inv 0", "hold Bob 0", "tick 10");
        assertEquals(1, speed(bob));
    }

    @Test
    void nauseaAndHealthBoostGoThroughTheEffectLoopAFewTicksLater() throws Exception {
        TestServer s = alexWithSpeed();
        Player alex = s.player("Alex");
        s.run("Alex /itemeffects add nausea", "hold Alex 1");
        // Nausea is still there right after the switch and is gone only once 20 ticks have passed.
        assertEquals(0, amplifier(alex, PotionEffectType.CONFUSION));
        s.run("tick 20");
        assertEquals(-1, amplifier(alex, PotionEffectType.CONFUSION));
        // Taking the item back before the loop runs keeps it.
        s.run("hold Alex 0", "hold Alex 1", "hold Alex 0", "tick 20");
        assertEquals(0, amplifier(alex, PotionEffectType.CONFUSION));
    }

    @Test
    void wornArmorAndTheOffHandGiveTheirEffects() throws Exception {
        TestServer s = alexWithSpeed();
        Player alex = s.player("Alex");
        // The strength goes on the chestplate while it is held; holding the arrow again leaves the
        // chestplate unused in the inventory, so there is no strength yet.
        s.run("give Alex IRON_CHESTPLATE", "hold Alex 2", "Alex /itemeffects add strength 2 hide", "hold Alex 0");
        assertEquals(-1, amplifier(alex, PotionEffectType.INCREASE_DAMAGE));
        // Slot 38 wears the chestplate for amplifier 1, and slot 2 takes it off. Slot 40, the
        // off-hand, gives the strength again, while the held arrow keeps its speed.
        s.run("click Alex inv 2", "click Alex inv 38", "tick 5");
        assertEquals(1, amplifier(alex, PotionEffectType.INCREASE_DAMAGE));
        s.run("click Alex inv 38", "click Alex inv 2", "tick 5");
        assertEquals(-1, amplifier(alex, PotionEffectType.INCREASE_DAMAGE));
        s.run("click Alex inv 2", "click Alex inv 40", "tick 5");
        assertEquals(1, amplifier(alex, PotionEffectType.INCREASE_DAMAGE));
        assertEquals(1, speed(alex));
    }

    @Test
    void rightClickingWithArmorReadsTheWornArmorAgain() throws Exception {
        TestServer s = TestServer.start(folder);
        // The helmet lands in slot 0 and the boots in slot 1; the boots get speed 2 and are worn
        // in slot 36.
        s.run("join Alex op", "give Alex IRON_HELMET", "give Alex IRON_BOOTS", "hold Alex 1", "Alex /itemeffects add speed 2", "hold Alex 0",
                "click Alex inv 1", "click Alex inv 36", "tick 10");
        Player alex = s.player("Alex");
        assertEquals(1, speed(alex));
        // One piece is worn, so the helmet in the hand can be put on; the worn armor is read again.
        alex.removePotionEffect(PotionEffectType.SPEED);
        s.run("interact Alex", "tick");
        assertEquals(1, speed(alex));
    }

    @Test
    void commandsRebuildTheEffectsAndQuitAndJoinTakeAndGiveThem() throws Exception {
        TestServer s = alexWithSpeed();
        Player alex = s.player("Alex");
        // Glowing comes from no item; it survives the command itself but is gone a tick later,
        // while the item's speed stays.
        alex.addPotionEffect(new PotionEffect(PotionEffectType.GLOWING, 100, 0, false));
        s.run("Alex /itemeffects help");
        assertEquals(0, amplifier(alex, PotionEffectType.GLOWING));
        s.run("tick");
        assertEquals(-1, amplifier(alex, PotionEffectType.GLOWING));
        assertEquals(1, speed(alex));
        s.run("Alex /itemeffects add nausea", "tick", "quit Alex", "tick 20");
        // After quitting and 20 ticks Alex has no effects; rejoining gives back both the speed and
        // the nausea.
        assertTrue(alex.getActivePotionEffects().isEmpty());
        s.run("join Alex");
        assertEquals(1, speed(alex));
        assertEquals(0, amplifier(alex, PotionEffectType.CONFUSION));
    }

    @Test
    void swappingHandsChangesNothingUnlessOneHandGivesNoEffects() throws Exception {
        TestServer s = alexWithSpeed();
        Player alex = s.player("Alex");
        // The second arrow gets jump boost and goes to the off-hand; with both hands giving
        // effects, a swap leaves speed 1 and jump 0.
        s.run("hold Alex 1", "Alex /itemeffects add jump_boost", "click Alex inv 1", "click Alex inv 40", "hold Alex 0", "tick 5");
        s.run("swap Alex");
        assertEquals(1, speed(alex));
        assertEquals(0, amplifier(alex, PotionEffectType.JUMP));

        // This server has off-hand effects turned off, so swapping the arrow into the off-hand
        // drops the speed and swapping back restores it.
        TestServer offHandOff = TestServer.start(new File(folder, "b"), "off-hand: true", "off-hand: false");
        offHandOff.run("join Bob op", "give Bob ARROW", "Bob /itemeffects add speed 2", "swap Bob");
        Player bob = offHandOff.player("Bob");
        assertEquals(-1, speed(bob));
        offHandOff.run("swap Bob");
        assertEquals(1, speed(bob));
        // An effect line without a level gives level I.
        bob.getInventory().setItem(40, withoutLevel("jump_boost"));
        offHandOff.run("swap Bob");
        assertEquals(0, amplifier(bob, PotionEffectType.JUMP));
    }

    @Test
    void healthIsSetAndPutBackAtAChest() throws Exception {
        // The replacement turns on the health reset at a chest.
        TestServer s = alexWithSpeed("resethealthonchest: false", "resethealthonchest: true");
        Player alex = s.player("Alex");
        s.run("Alex /itemeffects test");
        // The test subcommand sets both health and max health to 23; test1 puts the max back at
        // 20.
        assertEquals(23, alex.getHealth());
        assertEquals(23, alex.getMaxHealth());
        s.run("Alex /itemeffects test1");
        assertEquals(20, alex.getMaxHealth());
        // Without the permission, test changes no health.
        assertTrue(s.run("join Bob", "Bob /itemeffects test").contains("§4You don't have permission!"));
        assertEquals(20, s.player("Bob").getMaxHealth());

        // With the health_boost item, max health stays 23 through interacting with dirt; only the
        // chest resets health and max health to 20.
        s.run("Alex /itemeffects add health_boost", "Alex /itemeffects test", "interact Alex DIRT");
        assertEquals(23, alex.getMaxHealth());
        s.run("interact Alex CHEST");
        assertEquals(20, alex.getHealth());
        assertEquals(20, alex.getMaxHealth());
    }

    @Test
    void mobsGainAndLoseTheEffectsOfItemsTheyPickUpAndDrop() throws Exception {
        TestServer s = alexWithSpeed("enable-mobs: false", "enable-mobs: true");
        // The zombie gets the lore speed at amplifier 1 and the hidden haste at 0; dropping the
        // arrow clears every effect.
        s.run("Alex /itemeffects add haste hide", "drop Alex", "mob ZOMBIE pickup");
        LivingEntity zombie = s.server.mob(EntityType.ZOMBIE);
        assertEquals(1, amplifier(zombie, PotionEffectType.SPEED));
        assertEquals(0, amplifier(zombie, PotionEffectType.FAST_DIGGING));
        s.run("mob ZOMBIE drop");
        assertTrue(zombie.getActivePotionEffects().isEmpty());

        // A combined armor piece gives a mob nothing, as it gives a player nothing in the hand.
        s.run("pickup Alex", "Alex /itemeffecter armor", "click Alex top 15", "click Alex top 15", "click Alex top 9", "click Alex top 7", "click Alex top 44",
                "tick 10", "hold Alex 3", "drop Alex", "mob ZOMBIE pickup");
        assertTrue(zombie.getActivePotionEffects().isEmpty());
        s.player("Alex").getInventory().setItem(3, withoutLevel("speed"));
        s.run("drop Alex", "mob SKELETON pickup");
        assertEquals(0, amplifier(s.server.mob(EntityType.SKELETON), PotionEffectType.SPEED));

        // Without replacements enable-mobs stays false, so this zombie gains nothing.
        TestServer off = alexWithSpeedIn(new File(folder, "b"));
        off.run("drop Alex", "mob ZOMBIE pickup");
        assertTrue(off.server.mob(EntityType.ZOMBIE).getActivePotionEffects().isEmpty());
    }

    @Test
    void aTransferItemPassesItsEffectOnHitsUntilItsUsesRunOut() throws Exception {
        TestServer s = alexWithSpeed();
        // transfer speed 2 30 2 gives the hit player amplifier 1 for 30 seconds, which is 600
        // ticks at 20 per second, with 2 uses.
        s.run("join Bob", "give Alex DIAMOND_SWORD", "hold Alex 2", "Alex /itemeffects transfer speed 2 30 2", "hit Alex Bob");
        Player bob = s.player("Bob");
        assertEquals(1, speed(bob));
        assertEquals(600, bob.getActivePotionEffects().iterator().next().getDuration());
        // The entry holds effect, level, duration in ticks and uses left; one hit has used 1 of
        // the 2 uses.
        assertEquals("speed>>>2>>>600>>>1", TestServer.hidden(s.player("Alex").getItemInHand()).getString("transfer1"));
        s.run("hit Alex Bob");
        // The second hit spends the last use and the key is removed, so a third hit gives nothing.
        assertTrue(TestServer.hidden(s.player("Alex").getItemInHand()).getKeys().isEmpty());
        bob.removePotionEffect(PotionEffectType.SPEED);
        s.run("hit Alex Bob");
        assertEquals(-1, speed(bob));

        s.run("Alex /itemeffects transfer speed 2 30 2", "hit Alex ZOMBIE");
        assertEquals(1, amplifier(s.server.mob(EntityType.ZOMBIE), PotionEffectType.SPEED));

        // A player without itemeffects.transfer.player passes nothing.
        s.run("give Bob DIAMOND_SWORD", "perm Bob itemeffects.transfer", "Alex /itemeffects store t", "Alex /itemeffects load t Bob",
                "hold Bob 1", "hit Bob Alex");
        assertEquals(-1, speed(s.player("Alex")));
    }
}
