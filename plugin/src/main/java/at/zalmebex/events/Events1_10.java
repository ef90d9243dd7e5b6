/*
 * Moves item-granted potion effects between hands when a player swaps main and off hand. onSwap
 * uses the Main.mainHand and Main.offHand flags to pick which swapped item counts as leaving and
 * which as arriving. moveEffects then strips the leaving item's effects and grants the arriving
 * item's. Effects come from lore lines and from NBTHandler's item reading, and health is reapplied
 * through Effects.setHealth after granting.
 */
package at.zalmebex.events;

import at.zalmebex.main.EffectHandler;
import at.zalmebex.main.Effects;
import at.zalmebex.main.Main;
import at.zalmebex.main.NBTHandler;
import at.zalmebex.main.PotionTranslate;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Events1_10 implements Listener {

    @EventHandler
    public void onSwap(PlayerSwapHandItemsEvent e) {
        Player p = e.getPlayer();

        // When both flags are true, neither branch calls moveEffects, so no effects change.
        if (Main.mainHand == false && Main.offHand == false) return;
        // With mainHand false and offHand true, the item going to the off hand is treated as
        // arriving and the item going to the main hand as leaving. The else branch does the
        // reverse when only offHand is false.
        if (Main.mainHand == false) {
            moveEffects(e.getOffHandItem(), e.getMainHandItem(), p);
        } else {
            if (Main.offHand == false) {
                moveEffects(e.getMainHandItem(), e.getOffHandItem(), p);
            }
        }
    }

    /**
     * cursor is the arriving item and current the leaving one. Removal runs before granting, so an
     * effect type carried in both items' lore ends at the arriving item's level.
     */
    public void moveEffects(ItemStack cursor, ItemStack current, Player p) {

        // Captured before any effect is removed or added, then passed to Effects.setHealth once
        // granting is done.
        double health = p.getHealth();
        double maxHealth = p.getMaxHealth();

        if (current != null) {
            if (!(current.getType() == Material.AIR)) {
                if (current.getItemMeta().hasLore()) {
                    List<String> lore = current.getItemMeta().getLore();
                    // Lore is parsed only when PotionTranslate.check accepts it, from the line
                    // after the one PotionTranslate.index returns through the last line.
                    if (PotionTranslate.check(lore)) {
                        int size = lore.size();
                        int start = PotionTranslate.index(lore);
                        for (int i = start + 1; i <= size - 1; i++) {
                            String s = lore.get(i);
                            String[] d1 = s.split(" ");

                            // Only lines whose first space-separated word starts with "§e-" name
                            // an effect. The rest of that word goes through
                            // PotionTranslate.translate, is uppercased, and is looked up with
                            // PotionEffectType.getByName.
                            if (d1[0].startsWith("§e-")) {
                                String effect = d1[0].replace("§e-", "");
                                PotionEffectType pet = PotionEffectType.getByName(PotionTranslate.translate(effect).toUpperCase());

                                // The whole effect type is removed, whatever its level or source.
                                EffectHandler.removeEffectFromPlayer(p, pet);
                            }

                        }
                    }
                }
                // Runs for any non-air leaving item, with or without lore.
                NBTHandler.readEffectsREMOVE(p, current);
            }
        }

        // Removal above needs no permission, but granting needs NBTHandler.playerHasItemPermission
        // to accept the arriving item.
        if (cursor != null && NBTHandler.playerHasItemPermission(p, cursor)) {
            if (!(cursor.getType() == Material.AIR)) {
                if (cursor.getItemMeta().hasLore()) {
                    List<String> lore = cursor.getItemMeta().getLore();
                    if (PotionTranslate.check(lore)) {
                        int size = lore.size();
                        int start = PotionTranslate.index(lore);
                        for (int i = start + 1; i <= size - 1; i++) {
                            String s = lore.get(i);
                            String[] d1 = s.split(" ");

                            if (d1[0].startsWith("§e-")) {
                                String effect = d1[0].replace("§e-", "");
                                PotionEffectType pet = PotionEffectType.getByName(PotionTranslate.translate(effect).toUpperCase());

                                // "~2" gives amplifier 1, meaning level 2. A line without a
                                // "~" word gives amplifier 0.
                                if (d1.length > 1 && d1[1].startsWith("~")) {
                                    // A word after "~" that is not an integer makes parseInt throw
                                    // NumberFormatException out of the handler.
                                    int amplifier = Integer.parseInt(d1[1].replace("~", ""));
                                    // 999999 ticks is about 13.9 hours, with the ambient flag set.
                                    PotionEffect pe = new PotionEffect(pet, 999999, amplifier - 1, true);
                                    EffectHandler.addEffectToPlayer(p, pe);
                                } else {
                                    // Without "~", the effect is added at amplifier 0.
                                    PotionEffect pe = new PotionEffect(pet, 999999, 0, true);
                                    EffectHandler.addEffectToPlayer(p, pe);
                                }
                            }
                        }
                    }
                }
                NBTHandler.readEffectsADD(p, cursor);
                // Reached only for a non-air arriving item, using the health values read before
                // any change.
                Effects.setHealth(p, maxHealth, health);
            }
        }
    }

}
