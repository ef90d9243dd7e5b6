/*
 * Grants potion effects to a non-player entity when it picks up an item, if Main.enableMobs is
 * set. Effects named in the item's lore, after the line PotionTranslate.index points to, are
 * applied straight to the entity. NBTHandler.readEffectsADDEntity then handles the item's NBT-read
 * effects.
 */
package at.zalmebex.events;

import at.zalmebex.main.Main;
import at.zalmebex.main.NBTHandler;
import at.zalmebex.main.PotionTranslate;

import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Events1_12 implements Listener {

    @EventHandler
    public void onEntityPickUpItem(EntityPickupItemEvent event) {
        if (Main.enableMobs == false) return;

        Entity entity = event.getEntity();

        // Players are skipped here; only other entities go on to the LivingEntity casts below.
        if (entity.getType() == EntityType.PLAYER) return;

        ItemStack newitem = event.getItem().getItemStack();
        // As for players, a combined armor piece gives no effects outside a complete worn set.
        if (NBTHandler.isCombinedArmor(newitem)) return;

        // Items without lore skip the parsing but still reach readEffectsADDEntity.
        if (newitem.getItemMeta().hasLore()) {
            List<String> lore = newitem.getItemMeta().getLore();
            if (PotionTranslate.check(lore)) {
                int size = lore.size();
                int start = PotionTranslate.index(lore);
                for (int i = start + 1; i <= size - 1; i++) {
                    String s = lore.get(i);
                    String[] d1 = s.split(" ");

                    // Same line format as for players: a first word of "§e-" plus an effect name,
                    // optionally followed by a "~" level word.
                    if (d1[0].startsWith("§e-")) {
                        String effect = d1[0].replace("§e-", "");
                        PotionEffectType pet = PotionEffectType.getByName(PotionTranslate.translate(effect).toUpperCase());

                        // "~3" becomes amplifier 2, meaning level 3. A line without a "~" word
                        // gives amplifier 0.
                        if (d1.length > 1 && d1[1].startsWith("~")) {
                            int amplifier = Integer.parseInt(d1[1].replace("~", ""));
                            // 999999 ticks with the ambient flag. Unlike the player path, this
                            // calls addPotionEffect directly rather than EffectHandler, and no
                            // health is reapplied.
                            PotionEffect pe = new PotionEffect(pet, 999999, amplifier - 1, true);
                            ((LivingEntity) entity).addPotionEffect(pe);
                        } else {
                            PotionEffect pe = new PotionEffect(pet, 999999, 0, true);
                            ((LivingEntity) entity).addPotionEffect(pe);
                        }
                    }
                }
            }
        }
        NBTHandler.readEffectsADDEntity((LivingEntity) entity, newitem);
    }

}
