/*
 * Grants potion effects from worn armor, the main hand and the off hand. Each update method
 * returns early when its Main switch is off and applies nothing for an item the player lacks
 * permission for. Otherwise it reads "§e-<name> <level>" lines from the lore section
 * PotionTranslate locates, then applies the item's NBT-stored effects. Every effect goes through
 * EffectHandler, so a pending delayed removal of the same type is cancelled rather than stripping
 * the new effect. Health and max health are read once at the start of a pass and written back with
 * setHealth after each item.
 */
package at.zalmebex.main;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Applies potion effects described by item lore and by item NBT for worn armor, the main hand and
 * the off hand.
 */
public class Effects {

    /**
     * Each armor piece with item meta contributes its lore effects and then its NBT effects. Empty
     * slots and pieces without meta contribute nothing, not even NBT effects.
     */
    public static void updateArmor(Player p){

        // With armor effects switched off, this pass adds nothing and does not touch effects the
        // player already has.
        if(Main.armor == false){
            return;
        }

        // Health is read before any effect is applied so setHealth can work from the values that
        // held before health boost changed them.
        double health = p.getHealth();
        // Every setHealth call in this pass restores this same pair of values, however many pieces
        // apply health boost.
        double maxHealth = p.getMaxHealth();

        // Empty armor slots can appear as null or as AIR, so both are skipped.
        for(ItemStack item : p.getInventory().getArmorContents()){
            if(item != null && item.getType() != Material.AIR) {
                if (item.hasItemMeta()) {
                    // A piece the player may not use is skipped; the other pieces still count.
                    if (!NBTHandler.playerHasItemPermission(p, item)) {
                        continue;
                    }
                    if (item.getItemMeta().hasLore()) {

                        List<String> lore = item.getItemMeta().getLore();

                        // Without an effect section in the lore, only the NBT effects further down
                        // apply to this piece.
                        if (PotionTranslate.check(lore)) {
                            int size = lore.size();
                            // Effect lines are the lines after the index PotionTranslate.index
                            // returns. Only lines whose first word starts with "§e-" count, in the
                            // form "§e-<name> <level>".
                            int start = PotionTranslate.index(lore);

                            // Scanning starts on the line after the index. If that index is the
                            // last lore line, the loop body never runs.
                            for (int i = start + 1; i <= size - 1; i += 1) {
                                String s = lore.get(i);
                                // The second word holds the level as an integer; a line without
                                // one gives level 1. A word that is no integer makes parseInt
                                // throw and the rest of the pass is skipped.
                                String[] argsA = s.split(" ");
                                if (argsA[0].startsWith("§e-")) {
                                    // For the line "§e-speed 2", the split gives ["§e-speed",
                                    // "2"], and removing the marker leaves "speed", which
                                    // PotionTranslate.translate then maps before the lookup.
                                    String effect = argsA[0].replace("§e-", "");
                                    PotionEffectType pet = PotionEffectType.getByName(PotionTranslate.translate(effect).toUpperCase());
                                    // An unknown name makes getByName return null, so that line is
                                    // ignored and the scan moves on to the next.
                                    if (pet != null) {
                                        // For armor the "~" is optional: "2" and "~2" both give 2.
                                        int amplifier = Integer.parseInt(argsA.length > 1 ? argsA[1].replace("~", "") : "1");

                                        // A health boost already active is not re-added; only its
                                        // pending removal is cancelled. setHealth follows only
                                        // when the effect is newly applied.
                                        if(pet.getName().startsWith("HEALTH_BOOST")){
                                            if(p.hasPotionEffect(pet)){
                                                // Lore levels start at 1 and amplifiers at 0, so
                                                // "~2" gives amplifier 1. 999999 ticks is about 13.9
                                                // hours at 20 ticks per second, and the effect is
                                                // ambient.
                                                PotionEffect pe1 = new PotionEffect(pet, 999999, amplifier-1, true);
                                                EffectHandler.addFakeEffectToPlayer(p, pe1);
                                            } else {
                                                PotionEffect pe1 = new PotionEffect(pet, 999999, amplifier-1, true);
                                                EffectHandler.addEffectToPlayer(p, pe1);
                                                // Adding health boost may raise max health. This
                                                // call sets max health back to the value read before
                                                // the boost and caps health at it.
                                                setHealth(p, maxHealth, health);
                                            }
                                        }else {
                                            // Both branches add the effect the same way, so the
                                            // full duration is renewed and any pending removal of
                                            // that type is cancelled.
                                            if (p.hasPotionEffect(pet)) {
                                                PotionEffect pe1 = new PotionEffect(pet, 999999, amplifier - 1, true);
                                                EffectHandler.addEffectToPlayer(p, pe1);
                                            } else {
                                                PotionEffect pe1 = new PotionEffect(pet, 999999, amplifier - 1, true);
                                                EffectHandler.addEffectToPlayer(p, pe1);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // NBT-stored effects are applied for every item with meta, even one without
                    // lore, after the lore effects.
                    NBTHandler.readEffectsADD(p, item);
                    // This runs once for every armor piece that has meta, even when neither lore
                    // nor NBT added anything.
                    setHealth(p, maxHealth, health);
                }
            }
        }
    }

    /**
     * Applies the held item's lore and NBT effects. It has one path for versions with separate
     * hands and another for "v1_8", where getItemInHand is the only hand.
     */
    public static void updateMainHand(Player p){
        if(Main.mainHand == false){
            return;
        }

        double health = p.getHealth();
        double maxHealth = p.getMaxHealth();

        // Versions starting with "v1_8" have a single hand, read through getItemInHand below.
        if (!Main.version.startsWith("v1_8")) {
            // The null check runs before the permission and combined-armor checks, which receive
            // this same item.
            if (p.getInventory().getItemInMainHand() != null) {
                // A failed permission check returns from the whole method, so the held item gives
                // neither lore nor NBT effects.
                if (!NBTHandler.playerHasItemPermission(p, p.getInventory().getItemInMainHand())) {
                    return;
                }
                // Items marked as combined armor give no effects while held.
                if (NBTHandler.isCombinedArmor(p.getInventory().getItemInMainHand())) {
                    return;
                }

                // An empty hand skips both the lore and the NBT step. The permission and
                // combined-armor checks have already run on it by this point.
                if(p.getInventory().getItemInMainHand().getType() != Material.AIR) {
                    ItemMeta im = p.getInventory().getItemInMainHand().getItemMeta();
                    if (im.hasLore()) {

                        List<String> lore = im.getLore();

                        // Without an effect section, the held item can still give NBT effects
                        // below.
                        if (PotionTranslate.check(lore)) {
                            int size = lore.size();
                            int start = PotionTranslate.index(lore);

                            for (int i = start + 1; i <= size - 1; i += 1) {
                                String s = lore.get(i);
                                String[] argsA = s.split(" ");
                                if (argsA[0].startsWith("§e-")) {
                                    String effect = argsA[0].replace("§e-", "");
                                    PotionEffectType pet = PotionEffectType.getByName(PotionTranslate.translate(effect));
                                    if (pet != null) {
                                        // In the hands, a missing second word or one without "~"
                                        // is not parsed, and the effect is given at level I
                                        // (amplifier 0).
                                        if (argsA.length > 1 && argsA[1].startsWith("~")) {
                                            // For example, "~3" parses to 3, and the effects below
                                            // get amplifier 2. A word such as "~x" makes parseInt
                                            // throw, and the rest of this call does not run.
                                            int amplifier = Integer.parseInt(argsA[1].replace("~", ""));
                                            // As with armor, an already active health boost is not
                                            // re-added. Only its pending removal is cancelled, and
                                            // setHealth runs only when the boost is newly added.
                                            if(pet.getName().startsWith("HEALTH_BOOST")){
                                                if(p.hasPotionEffect(pet)){
                                                    PotionEffect pe1 = new PotionEffect(pet, 999999, amplifier-1, true);
                                                    EffectHandler.addFakeEffectToPlayer(p, pe1);
                                                } else {
                                                    PotionEffect pe1 = new PotionEffect(pet, 999999, amplifier-1, true);
                                                    EffectHandler.addEffectToPlayer(p, pe1);
                                                    setHealth(p, maxHealth, health);
                                                }
                                            } else {
                                                // Either branch re-adds the effect, which renews its
                                                // duration and cancels any pending removal.
                                                if(p.hasPotionEffect(pet)){
                                                    PotionEffect pe1 = new PotionEffect(pet, 999999, amplifier-1, true);
                                                    EffectHandler.addEffectToPlayer(p, pe1);
                                                } else {
                                                    PotionEffect pe1 = new PotionEffect(pet, 999999, amplifier-1, true);
                                                    EffectHandler.addEffectToPlayer(p, pe1);
                                                }
                                            }
                                        } else {
                                            // Without a "~" level, the effect is given at
                                            // amplifier 0, shown in game as level I.
                                            PotionEffect pe = new PotionEffect(pet, 999999, 0, true);
                                            EffectHandler.addEffectToPlayer(p, pe);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // NBT effects apply to every non-air held item that passes the checks above,
                    // with or without lore.
                    NBTHandler.readEffectsADD(p, p.getInventory().getItemInMainHand());
                    // Restores the max health and health read at the start of the call, so a
                    // health boost added above does not leave the player's health changed.
                    setHealth(p, maxHealth, health);
                }
            }
        } else {
            // On "v1_8", null and AIR are checked together before the permission check, so an
            // empty hand returns nothing and calls no NBTHandler method.
            if (p.getInventory().getItemInHand() != null && p.getInventory().getItemInHand().getType() != Material.AIR) {
                if (!NBTHandler.playerHasItemPermission(p, p.getItemInHand())) {
                    return;
                }
                // Items marked as combined armor give no effects while held here either, matching
                // the other version path.
                if (NBTHandler.isCombinedArmor(p.getInventory().getItemInHand())) {
                    return;
                }
                ItemMeta im = p.getInventory().getItemInHand().getItemMeta();
                if (im.hasLore()) {
                    List<String> lore = im.getLore();

                    if (PotionTranslate.check(lore)) {
                        int size = lore.size();
                        // The lore lines are parsed the same way as in the newer-version path: a
                        // "~" level gives level minus one, and anything else gives amplifier 0.
                        int start = PotionTranslate.index(lore);

                        for (int i = start + 1; i <= size - 1; i += 1) {
                            String s = lore.get(i);
                            String[] argsA = s.split(" ");
                            if (argsA[0].startsWith("§e-")) {
                                String effect = argsA[0].replace("§e-", "");
                                PotionEffectType pet = PotionEffectType.getByName(PotionTranslate.translate(effect).toUpperCase());
                                if (pet != null) {
                                    if (argsA.length > 1 && argsA[1].startsWith("~")) {
                                        // A second word that starts with "~" but holds no integer
                                        // makes parseInt throw here too.
                                        int amplifier = Integer.parseInt(argsA[1].replace("~", ""));

                                        if(pet.getName().startsWith("HEALTH_BOOST")){
                                            if(p.hasPotionEffect(pet)){
                                                PotionEffect pe1 = new PotionEffect(pet, 999999, amplifier-1, true);
                                                EffectHandler.addFakeEffectToPlayer(p, pe1);
                                            } else {
                                                PotionEffect pe1 = new PotionEffect(pet, 999999, amplifier-1, true);
                                                EffectHandler.addEffectToPlayer(p, pe1);
                                                setHealth(p, maxHealth, health);
                                            }
                                        } else {
                                            if(p.hasPotionEffect(pet)){
                                                PotionEffect pe1 = new PotionEffect(pet, 999999, amplifier-1, true);
                                                EffectHandler.addEffectToPlayer(p, pe1);
                                            } else {
                                                PotionEffect pe1 = new PotionEffect(pet, 999999, amplifier-1, true);
                                                EffectHandler.addEffectToPlayer(p, pe1);
                                            }
                                        }
                                    } else {
                                        PotionEffect pe = new PotionEffect(pet, 999999, 0, true);
                                        // Level I, since no "~" level was given.
                                        EffectHandler.addEffectToPlayer(p, pe);
                                    }
                                }
                            }
                        }
                    }
                }
                // The NBT effects come after the lore effects, so both sources apply for the same
                // held item.
                NBTHandler.readEffectsADD(p, p.getInventory().getItemInHand());
                setHealth(p, maxHealth, health);
            }
        }

    }

    /**
     * Applies the off-hand item's lore and NBT effects on versions that have an off hand.
     */
    public static void updateOffHand(Player p){
        if(Main.offHand == false){
            return;
        }

        double health = p.getHealth();
        double maxHealth = p.getMaxHealth();

        // There is no off hand on "v1_8", so nothing is applied there.
        if (Main.version.startsWith("v1_8")) {
            return;
        }

        // getItemInOffHand is called only after the "v1_8" return, so that path never reaches it.
        ItemStack itemStack = p.getInventory().getItemInOffHand();

        // Unlike the main hand, no combined-armor check is made here.
        if(itemStack != null && itemStack.getType() != Material.AIR){
            // Without permission, the off-hand item gives nothing at all, neither lore nor NBT
            // effects.
            if (!NBTHandler.playerHasItemPermission(p, itemStack)) {
                return;
            }
            ItemMeta im = itemStack.getItemMeta();
            if (im.hasLore()) {
                List<String> lore = im.getLore();

                // The off-hand lore uses the same "§e-<name> ~<level>" line format as the main
                // hand.
                if (PotionTranslate.check(lore)) {
                    int size = lore.size();
                    int start = PotionTranslate.index(lore);

                    for (int i = start + 1; i <= size - 1; i += 1) {
                        String s = lore.get(i);
                        String[] argsA = s.split(" ");
                        if (argsA[0].startsWith("§e-")) {
                            String effect = argsA[0].replace("§e-", "");
                            PotionEffectType pet = PotionEffectType.getByName(PotionTranslate.translate(effect).toUpperCase());
                            if (pet != null) {
                                // For example, "~2" gives amplifier 1. A line such as "§e-speed
                                // 2", without the "~", falls through to amplifier 0.
                                if (argsA.length > 1 && argsA[1].startsWith("~")) {
                                    int amplifier = Integer.parseInt(argsA[1].replace("~", ""));

                                    // A health boost that is already active only has its pending
                                    // removal cancelled. A new one is added, and health is then
                                    // restored.
                                    if(pet.getName().startsWith("HEALTH_BOOST")){
                                        if(p.hasPotionEffect(pet)){
                                            PotionEffect pe1 = new PotionEffect(pet, 999999, amplifier-1, true);
                                            EffectHandler.addFakeEffectToPlayer(p, pe1);
                                        } else {
                                            PotionEffect pe1 = new PotionEffect(pet, 999999, amplifier-1, true);
                                            EffectHandler.addEffectToPlayer(p, pe1);
                                            setHealth(p, maxHealth, health);
                                        }
                                    } else {
                                        if(p.hasPotionEffect(pet)){
                                            PotionEffect pe1 = new PotionEffect(pet, 999999, amplifier-1, true);
                                            EffectHandler.addEffectToPlayer(p, pe1);
                                        } else {
                                            PotionEffect pe1 = new PotionEffect(pet, 999999, amplifier-1, true);
                                            EffectHandler.addEffectToPlayer(p, pe1);
                                        }
                                    }
                                } else {
                                    PotionEffect pe = new PotionEffect(pet, 999999, 0, true);
                                    EffectHandler.addEffectToPlayer(p, pe);
                                }
                            }

                        }
                    }
                }
            }
            // The off-hand item's NBT effects are applied whenever it is non-air and the
            // permission check passed.
            NBTHandler.readEffectsADD(p, itemStack);
            // Restores the health values read at the top of the call, after the NBT effects may
            // have changed max health.
            setHealth(p, maxHealth, health);
        }
    }

    /**
     * In Bukkit's armor order (boots, leggings, chestplate, helmet), index 2 is the chestplate.
     * Its NBT effects are removed when the worn pieces fail the combined-effects check.
     */
    public static void checkCombinedArmor(Player p){
        // The array is read once and serves both the combined check and the chestplate lookup, so
        // both see the same snapshot of the worn pieces.
        ItemStack[] itemStacks = p.getInventory().getArmorContents();
        // Nothing is removed while the worn pieces pass the combined check.
        if(!NBTHandler.checkCombinedEffects(itemStacks)){
            // An empty chestplate slot may be null or AIR, and either way there is nothing to
            // remove.
            if(itemStacks[2] != null && itemStacks[2].getType() != Material.AIR) {
                NBTHandler.readEffectsREMOVE(p, itemStacks[2]);
            }
        }
    }


    /**
     * Puts max health back to maxHealth, then health to health, never above the max.
     */
    public static void setHealth(Player player, double maxHealth, double health){
        // Max health is set first. Bukkit rejects a health value above the current max, so this
        // order lets health return to its old value. For example, the boost raised max to 28, and
        // the saved values are 20 and 20: max goes back to 20 and health becomes 20.
        player.setMaxHealth(maxHealth);
        // Math.min keeps health within the max just set, e.g. a saved health of 24 with a saved
        // max of 20 becomes 20.
        player.setHealth(Math.min(health, maxHealth));
    }

}
