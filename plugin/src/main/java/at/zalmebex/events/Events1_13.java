/*
 * Removes item-granted potion effect types from a non-player entity when it drops an item, if
 * Main.enableMobs is set, mirroring the pickup handler. Lore-listed effect types are removed from
 * the entity, then NBTHandler.readEffectsREMOVEEntity handles the item's NBT-read effects.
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
import org.bukkit.event.entity.EntityDropItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;

public class Events1_13 implements Listener {

    @EventHandler
    public void onEntityDropItem(EntityDropItemEvent event) {
        if (Main.enableMobs == false) return;

        Entity entity = event.getEntity();

        if (entity.getType() == EntityType.PLAYER) return;
        // These types are not LivingEntity, so they return here before the casts.
        if (entity.getType() == EntityType.FALLING_BLOCK) return;
        if (entity.getType() == EntityType.MINECART) return;
        if (entity.getType() == EntityType.MINECART_CHEST) return;

        // Items NBTHandler reports as combined armor are skipped; their pickup gave no effects.
        if (NBTHandler.isCombinedArmor(event.getItemDrop().getItemStack())) return;

        // Any exception inside, such as a failed cast for another non-living entity type, ends the
        // handler silently; effects already removed stay removed.
        try {
            ItemStack olditem = event.getItemDrop().getItemStack();

            if (olditem.getItemMeta().hasLore()) {
                List<String> lore = olditem.getItemMeta().getLore();
                if (PotionTranslate.check(lore)) {
                    int size = lore.size();
                    int start = PotionTranslate.index(lore);
                    for (int i = start + 1; i <= size - 1; i++) {
                        String s = lore.get(i);
                        String[] d1 = s.split(" ");

                        if (d1[0].startsWith("§e-")) {
                            String effect = d1[0].replace("§e-", "");
                            PotionEffectType pet = PotionEffectType.getByName(PotionTranslate.translate(effect).toUpperCase());

                            // Removes the whole type even if the entity got it from another source
                            // or at another level.
                            if (((LivingEntity) entity).hasPotionEffect(pet)) {
                                ((LivingEntity) entity).removePotionEffect(pet);
                            }
                        }
                    }
                }
            }
            NBTHandler.readEffectsREMOVEEntity((LivingEntity) entity, olditem);
        } catch (Exception ignored) {}
    }

}
