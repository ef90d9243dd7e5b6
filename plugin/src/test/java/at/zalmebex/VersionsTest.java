/*
 * Checks that each server version's loader fills Main.potions with the effects of that version,
 * and that TabCompleter.effects lists the same names. The versions are loaded oldest first, and
 * each result is copied from the shared static map. Later assertions compare neighbouring
 * snapshots by set difference, so only the effects that each version adds are checked.
 */
package at.zalmebex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

import at.zalmebex.commands.TabCompleter;
import at.zalmebex.main.Main;
import at.zalmebex.versions.Version_1_13;
import at.zalmebex.versions.Version_1_14;
import at.zalmebex.versions.Version_1_19;
import at.zalmebex.versions.Version_1_8;
import at.zalmebex.versions.Version_1_9;
import at.zalmebex.versions.Versions;

/** Job 1: the effect list each server version loads. */
class VersionsTest {

    private static Set<String> keys(Versions versions) {
        versions.loadPotions();
        // Completion must offer exactly the loaded effect names; the HashSet ignores order and any
        // repeated entries in the list.
        assertEquals(Main.potions.keySet(), new HashSet<>(TabCompleter.effects));
        // Copied because Main.potions is shared static state that any later loadPotions call may
        // change.
        return new HashSet<>(Main.potions.keySet());
    }

    @Test
    void eachVersionAddsTheEffectsOfItsServerVersion() {
        Set<String> v18 = keys(new Version_1_8());
        Set<String> v19 = keys(new Version_1_9());
        Set<String> v113 = keys(new Version_1_13());
        Set<String> v114 = keys(new Version_1_14());
        Set<String> v119 = keys(new Version_1_19());
        assertTrue(v18.contains("speed") && v18.contains("soulbound") && !v18.contains("glowing"));
        assertTrue(v19.containsAll(v18));
        assertTrue(v19.containsAll(Set.of("glowing", "levitation", "luck", "bad_luck")));
        Set<String> added = new HashSet<>(v113);
        added.removeAll(v19);
        assertEquals(Set.of("slow_falling", "conduit_power", "dolphins_grace"), added);
        added = new HashSet<>(v114);
        added.removeAll(v113);
        assertEquals(Set.of("bad_omen", "hero_of_the_village"), added);
        added = new HashSet<>(v119);
        added.removeAll(v114);
        assertEquals(Set.of("darkness"), added);
        assertFalse(v114.contains("darkness"));
    }
}
