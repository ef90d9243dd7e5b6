/*
 * Removes potion effects from players, either at once or, for two effect types, after a delay, and
 * lets a later application of an effect cancel a removal that is still pending. A repeating sync
 * task calls updateEffects, which ages each queued entry from "__1" to "__0" on one pass and
 * applies the removal on the next. The static map and the isLocked flag are shared by the queue,
 * cancel and update methods, and callers spin while the flag is set. Adding an effect, whether
 * applied or only recorded, drops any queued removal for that type.
 */
package at.zalmebex.main;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class EffectHandler {

    /**
     * Maps each player to the lowercased potion names waiting for removal, each with its countdown
     * suffix; a player whose list empties is removed, so the isEmpty check in updateEffects skips
     * idle ticks.
     */
    public static ConcurrentHashMap<Player, ArrayList<String>> effectRemover = new ConcurrentHashMap<>();
    /**
     * Busy-wait flag that updateEffects and cancelEffectToRemove set while they rebuild a player's
     * list.
     */
    private static boolean isLocked = false;

    public static void loop() {
        // First run after 10 ticks, then every 5 ticks, on the main server thread.
        Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.plugin, new Runnable() {
            @Override
            public void run() {
                EffectHandler.updateEffects();
            }
        }, 10L, 5L);
    }

    public static void prepareEffectToRemove(Player p, String potion) {
        while (isLocked) {
            //do nothing
        }
        // "__1" marks a pending removal; it becomes "__0" on the next update and is removed on the one after
        if (effectRemover.containsKey(p)) {
            ArrayList<String> stringList = effectRemover.get(p);
            stringList.add(potion + "__1");
            effectRemover.put(p, stringList);
        } else {
            ArrayList<String> stringList = new ArrayList<>();
            stringList.add(potion + "__1");
            effectRemover.put(p, stringList);
        }
    }

    public static void updateEffects() {
        if (effectRemover.isEmpty()) {
            return;
        }
        while (isLocked) {
            //do nothing
        }
        isLocked = true;
        // Rebuilds each list: "confusion__1" becomes "confusion__0" and is kept, while
        // "confusion__0" is removed from the player by the name before "__" and is not kept.
        for (Player p : effectRemover.keySet()) {
            ArrayList<String> stringList = effectRemover.get(p);
            ArrayList<String> newStringList = new ArrayList<>();
            for (String s : stringList) {
                if (s.endsWith("__1")) {
                    newStringList.add(s.replace("__1", "__0"));
                } else {
                    executeEffectToRemove(p, s.split("__")[0]);
                }
            }
            // Empty lists are dropped so the map only holds players with pending work.
            if (!newStringList.isEmpty()) {
                effectRemover.put(p, newStringList);
            } else {
                effectRemover.remove(p);
            }
        }
        isLocked = false;
    }

    public static void cancelEffectToRemove(Player p, String potion) {
        while (isLocked) {
            //do nothing
        }
        isLocked = true;
        if (!effectRemover.containsKey(p)) {
            isLocked = false;
            return;
        }
        ArrayList<String> stringList = effectRemover.get(p);
        ArrayList<String> newStringList = new ArrayList<>();
        for (String s : stringList) {
            // This is a prefix match, so a potion value of "health" would also drop
            // "health_boost__0".
            if (!s.startsWith(potion)) {
                newStringList.add(s);
            }
        }
        if (!newStringList.isEmpty()) {
            effectRemover.put(p, newStringList);
        } else {
            effectRemover.remove(p);
        }
        isLocked = false;
    }

    public static void executeEffectToRemove(Player p, String potion) {
        // A name with no matching type gives null and nothing is removed.
        PotionEffectType pet = PotionEffectType.getByName(potion);
        if (pet != null) {
            p.removePotionEffect(pet);
        }
    }

    public static void addEffectToPlayer(Player player, String potion) {

    }

    public static void addEffectToPlayer(Player p, PotionEffect effect) {
        p.addPotionEffect(effect);
        if (effectRemover.containsKey(p)) {
            // Uses the lowercased type name, the same form removeEffectFromPlayer queues, so the
            // prefix match in cancelEffectToRemove finds it.
            cancelEffectToRemove(p, effect.getType().getName().toLowerCase());
        }
    }
    /**
     * e must be a LivingEntity or the cast throws; only players are checked against the removal
     * queue.
     */
    public static void addEffectToEntity(Entity e, PotionEffect effect) {
        ((LivingEntity)e).addPotionEffect(effect);
        if (e instanceof Player) {
            if (effectRemover.containsKey((Player) e)) {
                cancelEffectToRemove((Player) e, effect.getType().getName().toLowerCase());
            }
        }
    }

    /**
     * Applies nothing; it only cancels a queued removal for this type.
     */
    public static void addFakeEffectToPlayer(Player p, PotionEffect effect) {
        if (effectRemover.containsKey(p)) {
            cancelEffectToRemove(p, effect.getType().getName().toLowerCase());
        }
    }

    public static void removeEffectFromPlayer(Player player, String potion) {
        PotionEffectType pet = PotionEffectType.getByName(potion);
        if (pet != null) {
            removeEffectFromPlayer(player, pet);
        }
    }

    public static void removeEffectFromPlayer(Player p, PotionEffectType pet) {
        // Only CONFUSION and HEALTH_BOOST go through the delayed queue; any other type is removed
        // at once if the player has it.
        if (pet.getName().equals(PotionEffectType.CONFUSION.getName()) || pet.getName().equals(PotionEffectType.HEALTH_BOOST.getName())) {
            prepareEffectToRemove(p, pet.getName().toLowerCase());
        } else {
            if (p.hasPotionEffect(pet)) {
                p.removePotionEffect(pet);
            }
        }
    }



}
