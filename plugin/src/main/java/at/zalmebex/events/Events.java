/*
 * Keeps the potion effects that items give in step with what a player holds and wears, and handles
 * clicks in the plugin's menus. Effects come from two places, read side by side. One is lore lines
 * after the index that PotionTranslate.index returns, when the line's first word starts with
 * "§e-". The other is whatever the NBTHandler readEffects methods read. Hand, drop, pickup, break,
 * place and inventory events remove the effects of the item leaving and add those of the item
 * arriving, mostly through moveEffects. Health and max health are read before a change and passed
 * to Effects.setHealth afterwards. Many handlers also schedule Effects.updateArmor, updateMainHand
 * and updateOffHand one or more ticks later, so the state is read again after the server has
 * applied the event.
 */
package at.zalmebex.events;

import at.zalmebex.gui.Gui;
import at.zalmebex.gui.GuiHandler;
import at.zalmebex.main.EffectHandler;
import at.zalmebex.main.Effects;
import at.zalmebex.main.Main;
import at.zalmebex.main.NBTHandler;
import at.zalmebex.main.PotionTranslate;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemBreakEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Has no fields. Every piece of state it reads or changes lives in static members of Main, Gui,
 * EffectHandler and NBTHandler, or in the Bukkit scheduler.
 */
public class Events implements Listener {

    @EventHandler
    public void onPlayerCommand(PlayerCommandPreprocessEvent event) {
        // The whole handler is off unless Main.updateEffectsOnCommand is set.
        if (!Main.updateEffectsOnCommand) return;

        Player player = event.getPlayer();

        // The event's message includes the leading slash. "/effect " commands are skipped, so the
        // rebuild below, which clears every active effect, does not wipe an effect that such a
        // command has just given.
        if (event.getMessage().startsWith("/effect ")) return;
        // Runs only when the hand holds a non-air item. The task runs one tick after the command
        // has executed. It removes every active effect by type through EffectHandler, rereads
        // armor, main hand and off hand, and passes the health it read inside the task to
        // setHealth.
        if (player.getItemInHand() != null && player.getItemInHand().getType() != Material.AIR) {
            Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plugin, () -> {
                double health = player.getHealth();
                double maxHealth = player.getMaxHealth();
                for (PotionEffect effect : player.getActivePotionEffects()) {
                    EffectHandler.removeEffectFromPlayer(player, effect.getType());
                }
                Effects.updateArmor(player);
                Effects.updateMainHand(player);
                Effects.updateOffHand(player);
                Effects.setHealth(player, maxHealth, health);
            }, 1L);
        }
    }

    @EventHandler
    public void onItemSwitch(PlayerItemHeldEvent e) {
        // The held-item event fires before the slot changes. So getItemInHand still returns the
        // item being left, and getItem(getNewSlot()) returns the item being selected.
        Player p = e.getPlayer();
        double health = p.getHealth();
        double maxHealth = p.getMaxHealth();
        ItemStack olditem = e.getPlayer().getItemInHand();
        // The old item is handled only when Main.mainHand is on, it is not air and it is not
        // combined armor. Its lore effects are removed by type, then it goes through
        // NBTHandler.readEffectsREMOVE.
        if (olditem != null && olditem.getType() != Material.AIR && Main.mainHand && (!NBTHandler.isCombinedArmor(olditem))) {
            if (olditem.getItemMeta().hasLore()) {
                List<String> lore = olditem.getItemMeta().getLore();
                if (PotionTranslate.check(lore)) {
                    int size = lore.size();
                    int start = PotionTranslate.index(lore);

                    // Walks each lore line after the marker index up to the last one. Lines whose
                    // first word lacks the "§e-" prefix are skipped. For "§e-X ~2" the name X goes
                    // through PotionTranslate.translate and is upper-cased for
                    // PotionEffectType.getByName.
                    for (int i = start + 1; i <= size - 1; i++) {
                        String s = lore.get(i);
                        String[] argsA = s.split(" ");
                        if (argsA[0].startsWith("§e-")) {
                            String effect = argsA[0].replace("§e-", "");
                            PotionEffectType pet = PotionEffectType.getByName(PotionTranslate.translate(effect).toUpperCase());
                            EffectHandler.removeEffectFromPlayer(p, pet);
                        }

                    }
                }

            }

            NBTHandler.readEffectsREMOVE(p, olditem);

        }
        ItemStack newitem = e.getPlayer().getInventory().getItem(e.getNewSlot());
        // The new item also needs NBTHandler.playerHasItemPermission. Without it nothing is added
        // and setHealth is not called.
        if (newitem != null && Main.mainHand && newitem.getType() != Material.AIR && (!NBTHandler.isCombinedArmor(newitem)) && NBTHandler.playerHasItemPermission(p, newitem)) {
            if (newitem.getItemMeta().hasLore()) {
                List<String> lore = newitem.getItemMeta().getLore();
                if (PotionTranslate.check(lore)) {
                    int size = lore.size();
                    int start = PotionTranslate.index(lore);

                    for (int i = start + 1; i <= size - 1; i++) {
                        String s = lore.get(i);
                        String[] argsA = s.split(" ");
                        if (argsA[0].startsWith("§e-")) {
                            String effect = argsA[0].replace("§e-", "");
                            PotionEffectType pet = PotionEffectType.getByName(PotionTranslate.translate(effect).toUpperCase());
                            // A second word starting with '~' sets the level; any other second
                            // word, or none, gives amplifier 0.
                            if (argsA.length > 1 && argsA[1].startsWith("~")) {
                                int amplifier = Integer.parseInt(argsA[1].replace("~", ""));
                                PotionEffect pe = new PotionEffect(pet, 999999, amplifier - 1, true);
                                EffectHandler.addEffectToPlayer(p, pe);
                            } else {
                                PotionEffect pe = new PotionEffect(pet, 999999, 0, true);
                                EffectHandler.addEffectToPlayer(p, pe);

                            }
                        }

                    }
                }

            }

            // The NBT reader adds its effects after the lore effects. Then the health read before
            // the switch is passed to setHealth together with the old maximum.
            NBTHandler.readEffectsADD(p, newitem);
            Effects.setHealth(p, maxHealth, health);
        }
        // Runs on every switch, whichever branches above ran. A tick later the off hand and armor
        // are read again, so they reflect the state after the slot has changed.
        Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plugin, () -> {
            Effects.updateOffHand(p);
            Effects.updateArmor(p);
        }, 1L);
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onInvClose(InventoryCloseEvent e) {
        // Every close of any inventory rereads all three equipment sources. This comes before the
        // GUI check, so the GUI path gets the reread too.
        Effects.updateArmor((Player) e.getPlayer());
        Effects.updateMainHand((Player) e.getPlayer());
        Effects.updateOffHand((Player) e.getPlayer());


        if (e.getView().getTitle().equals(Gui.GUI_NAME)) {
            // For the main GUI the top inventory is passed to GuiHandler.dropguiitems.
            GuiHandler.dropguiitems((Player) e.getPlayer(), e.getView().getTopInventory());
            return;
        }


    }

    @EventHandler(priority = EventPriority.HIGH)
    public void itemBreakEvent(PlayerItemBreakEvent e) {
        if (e.getBrokenItem().getType() != null) {
            // Only a broken item that has meta is handled. Its lore effects are removed by type
            // and it goes through readEffectsREMOVE, with no reread or health restore afterwards.
            Player p = e.getPlayer();
            ItemStack item = e.getBrokenItem();
            if (item.hasItemMeta()) {
                ItemMeta im = item.getItemMeta();
                if (im.hasLore()) {
                    List<String> lore = im.getLore();
                    if (PotionTranslate.check(lore)) {
                        int size = lore.size();
                        int start = PotionTranslate.index(lore);

                        for (int i = start + 1; i <= size - 1; i++) {
                            String s = lore.get(i);
                            String[] argsA = s.split(" ");
                            if (argsA[0].startsWith("§e-")) {
                                String effect = argsA[0].replace("§e-", "");
                                PotionEffectType pet = PotionEffectType.getByName(PotionTranslate.translate(effect).toUpperCase());
                                EffectHandler.removeEffectFromPlayer(p, pet);
                            }

                        }
                    }

                }

                NBTHandler.readEffectsREMOVE(p, item);
            }
        }
    }


    @EventHandler(priority = EventPriority.HIGH)
    public void onDrop(PlayerDropItemEvent e) {
        Player p = e.getPlayer();
        ItemStack olditem = e.getItemDrop().getItemStack();
        // On "v1_8" servers only getItemInHand is used, as there is no off hand. On later servers
        // both hands are checked.
        if (Main.version.startsWith("v1_8")) {
            // isSimilar ignores stack size. So if the player drops one item from a held stack of
            // 16, the hand still holds a similar item, this returns, and the effects stay.
            if (e.getPlayer().getItemInHand().isSimilar(olditem)) return;
        } else {
            if (e.getPlayer().getInventory().getItemInMainHand().isSimilar(olditem)) return;
            if (e.getPlayer().getInventory().getItemInOffHand().isSimilar(olditem)) return;
        }

        if (NBTHandler.isCombinedArmor(olditem) && p.getItemInHand() == olditem) return;
        // Otherwise the dropped item's lore effects are removed and it goes through
        // readEffectsREMOVE. Unlike pickup, there is no permission check and no health restore.
        if (olditem.getItemMeta().hasLore()) {
            List<String> lore = olditem.getItemMeta().getLore();
            if (PotionTranslate.check(lore)) {
                int size = lore.size();
                int start = PotionTranslate.index(lore);

                for (int i = start + 1; i <= size - 1; i++) {
                    String s = lore.get(i);
                    String[] argsA = s.split(" ");
                    if (argsA[0].startsWith("§e-")) {
                        String effect = argsA[0].replace("§e-", "");
                        PotionEffectType pet = PotionEffectType.getByName(PotionTranslate.translate(effect).toUpperCase());
                        EffectHandler.removeEffectFromPlayer(p, pet);
                    }

                }
            }

        }

        NBTHandler.readEffectsREMOVE(p, olditem);
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onPickUp(PlayerPickupItemEvent e) {
        // Pickup is ignored unless Main.mainHand is on, and combined armor is skipped below.
        if (!Main.mainHand) return;
        Player p = e.getPlayer();
        double health = p.getHealth();
        double maxHealth = p.getMaxHealth();
        ItemStack newitem = e.getItem().getItemStack();
        if (NBTHandler.isCombinedArmor(newitem)) return;

        // Effects are added only when the first empty slot is the held slot, because that is where
        // the picked item lands, so it becomes the held item. With slot 0 held and empty, effects
        // are added. With slot 3 held while slot 1 is empty, nothing happens.
        if (e.getPlayer().getInventory().firstEmpty() == e.getPlayer().getInventory().getHeldItemSlot() && NBTHandler.playerHasItemPermission(p, newitem)) {

            if (newitem.getItemMeta().hasLore()) {
                List<String> lore = newitem.getItemMeta().getLore();
                if (PotionTranslate.check(lore)) {
                    int size = lore.size();
                    int start = PotionTranslate.index(lore);

                    for (int i = start + 1; i <= size - 1; i++) {
                        String s = lore.get(i);
                        String[] argsA = s.split(" ");
                        if (argsA[0].startsWith("§e-")) {
                            String effect = argsA[0].replace("§e-", "");
                            PotionEffectType pet = PotionEffectType.getByName(PotionTranslate.translate(effect).toUpperCase());
                            if (argsA.length > 1 && argsA[1].startsWith("~")) {
                                int amplifier = Integer.parseInt(argsA[1].replace("~", ""));
                                PotionEffect pe = new PotionEffect(pet, 999999, amplifier - 1, true);
                                EffectHandler.addEffectToPlayer(p, pe);
                            } else {
                                PotionEffect pe = new PotionEffect(pet, 999999, 0, true);
                                EffectHandler.addEffectToPlayer(p, pe);

                            }
                        }

                    }
                }

            }

            NBTHandler.readEffectsADD(p, newitem);
            Effects.setHealth(p, maxHealth, health);
        }
    }


    @EventHandler
    public void onLeave(PlayerQuitEvent e) {
        // On quit every active effect is removed at once, not only effects given by items.
        for (PotionEffect pe : e.getPlayer().getActivePotionEffects()) {
            e.getPlayer().removePotionEffect(pe.getType());
        }
        // After the effects are cleared, the player is removed from EffectHandler.effectRemover.
        // On the next join, onJoin builds the effects again from equipment.
        EffectHandler.effectRemover.remove(e.getPlayer());
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        // Joining rebuilds effects from armor, main hand and off hand, the same three reads as on
        // inventory close.
        Effects.updateArmor(e.getPlayer());
        Effects.updateMainHand(e.getPlayer());
        Effects.updateOffHand(e.getPlayer());
    }


    @EventHandler
    public void onDamage(EntityDamageByEntityEvent e) {
        // A Player is also a LivingEntity, so the player check must come first. Swapping the
        // branches would send player targets down the entity path and check the transfer.entity
        // permission instead.
        if (e.getEntity() instanceof Player && e.getDamager() instanceof Player) {
            if (e.getDamager().hasPermission("itemeffects.transfer.player")) {
                // The damager's main-hand item is passed, together with damager and target, to
                // readEffectsTRANSFER. A null or air hand transfers nothing.
                ItemStack itemStack = ((Player) e.getDamager()).getItemInHand();
                if (itemStack != null) {
                    if (itemStack.getType() != Material.AIR) {
                        NBTHandler.readEffectsTRANSFER((Player) e.getDamager(), (Player) e.getEntity(), itemStack);
                    }
                }
            }

        } else if (e.getEntity() instanceof LivingEntity && e.getDamager() instanceof Player) {
            if (e.getDamager().hasPermission("itemeffects.transfer.entity")) {
                // For non-player living targets the same main-hand item goes to
                // readEffectsTRANSFEREntity, guarded by the transfer.entity permission.
                ItemStack itemStack = ((Player) e.getDamager()).getItemInHand();
                if (itemStack != null) {
                    if (itemStack.getType() != Material.AIR) {
                        NBTHandler.readEffectsTRANSFEREntity((Player) e.getDamager(), (LivingEntity) e.getEntity(), itemStack);
                    }
                }
            }
        }

    }


    @EventHandler(priority = EventPriority.HIGH)
    public void onInvClick(InventoryClickEvent e) {
        // Works in two phases. First comes menu handling, chosen by view title. Then, for every
        // view, effect bookkeeping by InventoryAction and slot, ending with a combined-armor check
        // and a refresh five ticks later.
        Player p = (Player) e.getWhoClicked();
        Inventory inventory = e.getInventory();
        // Views are told apart by their title strings. Clicks on an item go to
        // handleItemEffecterClick; clicks on an empty slot fall to the next branch.
        if (e.getView().getTitle().equals(Gui.GUI_NAME) && e.getCurrentItem() != null) {
            GuiHandler.handleItemEffecterClick(inventory, e, p);
        } else if (e.getView().getTitle().equals(Gui.GUI_NAME)) {
            int slot = e.getSlot();
            // A click on slot 16 of an inventory not held by the clicker is cancelled. Any other
            // click on an empty slot schedules GuiHandler.checkgui on the top inventory one tick
            // later, after the click has changed it.
            if (slot == 16 && e.getClickedInventory().getHolder() != e.getWhoClicked()) {
                e.setCancelled(true);
            } else {
                Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plugin, () -> GuiHandler.checkgui((Player) e.getWhoClicked(), e.getView().getTopInventory()), 1L);
            }
        } else if (e.getView().getTitle().equals(Gui.GUI_NAME_ARMOR) && e.getCurrentItem() != null) {
            // In the armor view the clicked item goes to handleArmorClick, and the click is always
            // cancelled so the item stays in the menu.
            GuiHandler.handleArmorClick(e.getCurrentItem(), p);
            e.setCancelled(true);
        } else if (e.getView().getTitle().equals(Gui.GUI_NAME_ARMOR_CHOOSE_TYPE) && e.getCurrentItem() != null) {
            ItemMeta itemMeta = e.getCurrentItem().getItemMeta();
            // The chestplate material picks the armor type string stored for this player in
            // Gui.armortype, before the effect chooser opens.
            if (e.getCurrentItem().getType() == Material.LEATHER_CHESTPLATE) {
                Gui.armortype.put(p, "leather");
                Gui.openArmorEffectChoosegui(p);
            } else if (e.getCurrentItem().getType() == Material.CHAINMAIL_CHESTPLATE) {
                Gui.armortype.put(p, "chain");
                Gui.openArmorEffectChoosegui(p);
            } else if (e.getCurrentItem().getType() == Material.IRON_CHESTPLATE) {
                Gui.armortype.put(p, "iron");
                Gui.openArmorEffectChoosegui(p);
            } else if (e.getCurrentItem().getType().toString().startsWith("GOLD") && e.getCurrentItem().getType().toString().endsWith("_CHESTPLATE")) {
                Gui.armortype.put(p, "gold");
                Gui.openArmorEffectChoosegui(p);
            } else if (e.getCurrentItem().getType() == Material.DIAMOND_CHESTPLATE) {
                Gui.armortype.put(p, "diamond");
                Gui.openArmorEffectChoosegui(p);
            } else if (itemMeta.getDisplayName().equals("§cBack")) {
                p.closeInventory();
                Gui.openArmorgui(p);
            } else if (!Main.version.startsWith("v1_16") && !Main.version.startsWith("v1_17") && !Main.version.startsWith("v1_18") && !Main.version.startsWith("v1_19")) {
                if (e.getCurrentItem().getType() == Material.BARRIER) {
                    e.setCancelled(true);
                }
            } else if (e.getCurrentItem().getType() == Material.NETHERITE_CHESTPLATE) {
                Gui.armortype.put(p, "netherite");
                Gui.openArmorEffectChoosegui(p);
            }
            // Every click with an item in the type chooser is cancelled, whichever branch ran.
            e.setCancelled(true);
        } else if (e.getView().getTitle().equals(Gui.GUI_NAME_ARMOR_CHOOSE_EFFECTS) && e.getCurrentItem() != null) {
            GuiHandler.handleChooseEffectsClick(inventory, e, p);
        } else if (e.getView().getTitle().equals(Gui.GUI_NAME_ARMOR_LIST) && e.getCurrentItem() != null) {
            Material material = e.getCurrentItem().getType();
            ItemStack item = e.getCurrentItem();
            // In the list view only a LEGACY_WOOL named "§cCancel" closes the inventory. Other
            // clicks there are not cancelled here.
            if (material == Material.LEGACY_WOOL && item.getItemMeta().getDisplayName().equals("§cCancel")) {
                p.closeInventory();
            }
        }
        // Health is read before any moveEffects call, for the hotbar branches that pass it to
        // setHealth afterwards.
        double health = p.getHealth();
        double maxHealth = p.getMaxHealth();
        // A NOTHING action changes no slots, so all effect moves are skipped. The combined-armor
        // check and the refresh at the end still run.
        if (e.getAction() != InventoryAction.NOTHING) {

            // moveEffects takes the incoming item first and the outgoing item second. Here the
            // clicked slot's item is added and the cursor's item removed.
            if (e.getAction() == InventoryAction.COLLECT_TO_CURSOR) {
                moveEffects(e.getCurrentItem(), e.getCursor(), p);
            } else if (p.getInventory().getHeldItemSlot() == e.getSlot() && Main.mainHand) {
                moveEffects(e.getCursor(), e.getCurrentItem(), p);
                return;
            } else if (e.getAction() == InventoryAction.HOTBAR_SWAP) {
                // A number-key swap. Unless the clicked item is combined armor, the hand items
                // lose their effects through moveEffects(null, …), which adds nothing, and
                // equipment is then read again.
                if (!NBTHandler.isCombinedArmor(e.getCurrentItem())) {
                    if (Main.version.startsWith("v1_8") || e.getWhoClicked().getInventory().getItemInOffHand().getType() == null) {
                        moveEffects(null, p.getInventory().getItemInHand(), p);
                        Effects.updateArmor(p);
                        Effects.updateMainHand(p);
                        Effects.setHealth(p, maxHealth, health);
                    } else {
                        // Both hands lose their effects now. They are read again one tick later,
                        // once the swap is applied, and any exception from setHealth inside that
                        // task is swallowed.
                        moveEffects(null, p.getInventory().getItemInOffHand(), p);
                        moveEffects(null, p.getInventory().getItemInMainHand(), p);
                        Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plugin, () -> {
                            Effects.updateOffHand(p);
                            Effects.updateArmor(p);
                            Effects.updateMainHand(p);
                            try {
                                Effects.setHealth(p, maxHealth, health);
                            } catch (Exception ignored) {

                            }

                        }, 1L);
                    }
                }

            } else if (e.getAction() == InventoryAction.HOTBAR_MOVE_AND_READD) {
                if (!NBTHandler.isCombinedArmor(e.getCurrentItem())) {
                    // Only on servers other than "v1_8", and only with a non-air off-hand item.
                    // That item's effects are removed, armor and main hand are read at once, and
                    // the off hand a tick later.
                    if (!Main.version.startsWith("v1_8") && e.getWhoClicked().getInventory().getItemInOffHand().getType() != Material.AIR) {
                        moveEffects(null, p.getInventory().getItemInOffHand(), p);
                        Effects.updateArmor(p);
                        Effects.updateMainHand(p);
                        Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plugin, () -> Effects.updateOffHand(p), 1L);
                    }
                }

            } else if (e.getSlot() == 36 && e.getSlotType().equals(InventoryType.SlotType.ARMOR) && Main.armor) {
                if (e.getCursor().getType().name().toUpperCase().endsWith("_BOOTS") || e.getCursor().getType().name().toUpperCase().endsWith("AIR")) {
                    if (e.getCurrentItem().getType().name().toUpperCase().endsWith("_BOOTS") || e.getCurrentItem().getType().name().toUpperCase().endsWith("AIR")) {
                        // Combined armor leaving the boots slot does not move effects. Instead the
                        // worn chestplate, index 2 of getArmorContents, which is ordered boots to
                        // helmet, goes through readEffectsREMOVE, and armor is read again a tick
                        // later.
                        if (NBTHandler.isCombinedArmor(e.getCurrentItem())) {
                            ItemStack chestplate = p.getInventory().getArmorContents()[2];
                            if (chestplate != null) {
                                if (chestplate.getType() != Material.AIR) {
                                    NBTHandler.readEffectsREMOVE(p, chestplate);
                                    Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plugin, () -> Effects.updateArmor(p), 1L);
                                }
                            }
                        } else {
                            moveEffects(e.getCursor(), e.getCurrentItem(), p);
                        }
                    }
                }
            } else if (e.getSlot() == 37 && e.getSlotType().equals(InventoryType.SlotType.ARMOR) && Main.armor) {
                if (e.getCursor().getType().name().toUpperCase().endsWith("_LEGGINGS") || e.getCursor().getType().name().toUpperCase().endsWith("AIR")) {
                    if (e.getCurrentItem().getType().name().toUpperCase().endsWith("_LEGGINGS") || e.getCurrentItem().getType().name().toUpperCase().endsWith("AIR")) {
                        // For leggings the effects are moved first. Then, if the slot item is
                        // combined armor, the chestplate step runs as well.
                        moveEffects(e.getCursor(), e.getCurrentItem(), p);
                        if (NBTHandler.isCombinedArmor(e.getCurrentItem())) {
                            ItemStack chestplate = p.getInventory().getArmorContents()[2];
                            if (chestplate != null) {
                                if (chestplate.getType() != Material.AIR) {
                                    NBTHandler.readEffectsREMOVE(p, chestplate);
                                    Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plugin, () -> Effects.updateArmor(p), 1L);
                                }
                            }
                        }
                    }
                }
            } else if (e.getSlot() == 38 && e.getSlotType().equals(InventoryType.SlotType.ARMOR) && Main.armor) {
                // An elytra counts as a chestplate-slot item on both the cursor side and the slot
                // side.
                if (e.getCursor().getType().name().toUpperCase().endsWith("ELYTRA") || e.getCursor().getType().name().toUpperCase().endsWith("_CHESTPLATE") || e.getCursor().getType().name().toUpperCase().endsWith("AIR")) {
                    if (e.getCurrentItem().getType().name().toUpperCase().endsWith("_CHESTPLATE") || e.getCurrentItem().getType().name().toUpperCase().endsWith("ELYTRA") || e.getCurrentItem().getType().name().toUpperCase().endsWith("AIR")) {
                        moveEffects(e.getCursor(), e.getCurrentItem(), p);
                        if (NBTHandler.isCombinedArmor(e.getCurrentItem())) {
                            ItemStack chestplate = p.getInventory().getArmorContents()[2];
                            if (chestplate != null) {
                                if (chestplate.getType() != Material.AIR) {
                                    NBTHandler.readEffectsREMOVE(p, chestplate);
                                    Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plugin, () -> Effects.updateArmor(p), 1L);
                                }
                            }
                        }
                    }
                }

            } else if (e.getSlot() == 39 && e.getSlotType().equals(InventoryType.SlotType.ARMOR) && Main.armor) {
                // The helmet slot also takes skulls, heads and pumpkins. Unlike the other slots,
                // the combined-armor test here is on the cursor item, not the slot item.
                if (e.getCursor().getType().name().toUpperCase().endsWith("_HELMET") || e.getCursor().getType().name().toUpperCase().endsWith("_SKULL") || e.getCursor().getType().name().toUpperCase().endsWith("_HEAD") || e.getCursor().getType().name().toUpperCase().endsWith("AIR") || e.getCurrentItem().getType().name().toUpperCase().endsWith("KULL_ITEM") || e.getCurrentItem().getType().name().toUpperCase().endsWith("_PUMPKIN")) {
                    if (e.getCurrentItem().getType().name().toUpperCase().endsWith("_HELMET") || e.getCurrentItem().getType().name().toUpperCase().endsWith("_SKULL") || e.getCurrentItem().getType().name().toUpperCase().endsWith("_HEAD") || e.getCurrentItem().getType().name().endsWith("KULL_ITEM") || e.getCurrentItem().getType().name().toUpperCase().endsWith("AIR") || e.getCurrentItem().getType().name().toUpperCase().endsWith("_PUMPKIN")) {
                        if (NBTHandler.isCombinedArmor(e.getCursor())) {
                            ItemStack chestplate = p.getInventory().getArmorContents()[2];
                            if (chestplate != null) {
                                if (chestplate.getType() != Material.AIR) {
                                    NBTHandler.readEffectsREMOVE(p, chestplate);
                                    Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plugin, () -> Effects.updateArmor(p), 1L);
                                }
                            }
                        } else {
                            moveEffects(e.getCursor(), e.getCurrentItem(), p);
                        }
                    }
                }

            } else if (e.getSlot() == 40 && e.getSlotType().equals(InventoryType.SlotType.QUICKBAR) && Main.offHand) {
                // Slot 40 with slot type QUICKBAR is the off hand. It is handled only when
                // Main.offHand is on.
                moveEffects(e.getCursor(), e.getCurrentItem(), p);
            }
        }

        ItemStack[] armorItems = p.getInventory().getArmorContents();
        // After any click that did not return early, the worn chestplate goes through
        // readEffectsREMOVE if NBTHandler.checkCombinedEffects rejects the worn set.
        if (!NBTHandler.checkCombinedEffects(armorItems)) {
            if (armorItems[2] != null) {
                NBTHandler.readEffectsREMOVE(p, armorItems[2]);
            }
        }

        // Five ticks later, a quarter second at 20 ticks per second, combined armor is checked and
        // all three sources are read again. By then the click and the one-tick tasks above have
        // run.
        Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plugin, () -> {
            Effects.checkCombinedArmor(p);
            Effects.updateOffHand(p);
            Effects.updateArmor(p);
            Effects.updateMainHand(p);
        }, 5L);

    }

    /**
     * Removes the effects of current before adding those of cursor. Removal works by effect type,
     * so doing it the other way round would strip an effect that both items share. Null or air on
     * either side skips that half. Health is read first and restored only when something is added.
     */
    public void moveEffects(ItemStack cursor, ItemStack current, Player p) {
        double health = p.getHealth();
        double maxHealth = p.getMaxHealth();
        if (current != null && current.getType() != Material.AIR) {		// Der Slot, von dem das Item genommen wurde
            if (current.getItemMeta().hasLore()) {
                List<String> lore = current.getItemMeta().getLore();
                if (PotionTranslate.check(lore)) {
                    int size = lore.size();
                    int start = PotionTranslate.index(lore);

                    // Only the effect type matters for removal, so a "~level" second word on the
                    // line is ignored here.
                    for (int i = start + 1; i <= size - 1; i++) {
                        String[] argsA = lore.get(i).split(" ");
                        if (argsA[0].startsWith("§e-")) {
                            String effect = argsA[0].replace("§e-", "");
                            PotionEffectType pet = PotionEffectType.getByName(PotionTranslate.translate(effect).toUpperCase());
                            EffectHandler.removeEffectFromPlayer(p, pet);
                        }

                    }
                }

            }
            NBTHandler.readEffectsREMOVE(p, current);

        }
        // Adding needs playerHasItemPermission. Without it the arriving item gives no effects,
        // though the leaving item's effects were already removed.
        if (cursor != null && cursor.getType() != Material.AIR && NBTHandler.playerHasItemPermission(p, cursor)) {		// Das Item, welches auf den ausgewählten Slot geschoben wurde
            if (cursor.getItemMeta().hasLore()) {
                List<String> lore = cursor.getItemMeta().getLore();
                if (PotionTranslate.check(lore)) {
                    int size = lore.size();
                    int start = PotionTranslate.index(lore);

                    for (int i = start + 1; i <= size - 1; i++) {
                        String s = lore.get(i);
                        String[] argsA = s.split(" ");
                        if (argsA[0].startsWith("§e-")) {
                            String effect = argsA[0].replace("§e-", "");
                            PotionEffectType pet = PotionEffectType.getByName(PotionTranslate.translate(effect).toUpperCase());
                            if (argsA.length > 1 && argsA[1].startsWith("~")) {
                                int amplifier = Integer.parseInt(argsA[1].replace("~", ""));
                                PotionEffect pe = new PotionEffect(pet, 999999, amplifier - 1, true);
                                EffectHandler.addEffectToPlayer(p, pe);
                            } else {
                                PotionEffect pe = new PotionEffect(pet, 999999, 0, true);
                                EffectHandler.addEffectToPlayer(p, pe);

                            }
                        }

                    }
                }

            }
            NBTHandler.readEffectsADD(p, cursor);
            Effects.setHealth(p, maxHealth, health);
        }
    }

    @EventHandler
    public void onDrag(InventoryDragEvent e) {
        Player p = (Player) e.getWhoClicked();
        // A drag triggers an equipment reread only when the event's inventory equals the player's
        // own inventory.
        if (e.getInventory().equals(p.getInventory())) {
            Effects.updateArmor(p);
            Effects.updateMainHand(p);
            Effects.updateOffHand(p);
        }

        // Any drag in the main GUI is cancelled.
        if (e.getView().getTitle().equals(Gui.GUI_NAME)) {
            e.setCancelled(true);
        }
    }

    /**
     * Removes the lore and NBT effects of one item, the same as the removal half of moveEffects.
     */
    @Deprecated
    public static void removeEffects(Player p, ItemStack item) {
        // The item must have meta, because getItemMeta() is dereferenced before any check.
        if (item.getItemMeta().hasLore()) {
            List<String> lore = item.getItemMeta().getLore();
            if (PotionTranslate.check(lore)) {
                int size = lore.size();
                int start = PotionTranslate.index(lore);

                for (int i = start + 1; i <= size - 1; i++) {
                    String s = lore.get(i);
                    String[] argsA = s.split(" ");
                    if (argsA[0].startsWith("§e-")) {
                        String effect = argsA[0].replace("§e-", "");
                        PotionEffectType pet = PotionEffectType.getByName(PotionTranslate.translate(effect).toUpperCase());
                        EffectHandler.removeEffectFromPlayer(p, pet);
                    }

                }
            }

        }

        NBTHandler.readEffectsREMOVE(p, item);
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        // With Main.resethealthonchest on, right-clicking a chest or trapped chest while
        // HEALTH_BOOST is active calls setHealth with 20.0 for both values.
        if (Main.resethealthonchest && e.getAction() == Action.RIGHT_CLICK_BLOCK) {
            if (e.getClickedBlock().getType() == Material.CHEST || e.getClickedBlock().getType() == Material.TRAPPED_CHEST) {
                if (e.getPlayer().hasPotionEffect(PotionEffectType.HEALTH_BOOST)) {
                    Effects.setHealth(e.getPlayer(), 20.0D, 20.0D);
                }
            }
        }

        // Right-clicking with an armor piece can put it on straight from the hand, so such clicks
        // may change armor effects.
        if (e.getAction() == Action.RIGHT_CLICK_BLOCK || e.getAction() == Action.RIGHT_CLICK_AIR) {
            if (e.getItem() == null || e.getItem().getType() == Material.AIR) {
                return;
            }
            int i = 2;
            for (ItemStack armor : e.getPlayer().getInventory().getArmorContents()) {
                if (armor != null && armor.getType() != Material.AIR) {
                    i++;
                } else {
                    i--;
                }
            }
            // i starts at 2, goes up one per worn piece and down one per empty slot, so over four
            // armor slots it equals 2×worn−2. Only four worn pieces give 6: then no armor slot is
            // free for the item, so this returns.
            if (i >= 6) {
                return;
            } else {

                String s = e.getItem().getType().toString();
                // Only item types ending in an armor suffix schedule the reread, one tick later,
                // once the server has put the piece on.
                if (s.endsWith("_CHESTPLATE") || s.endsWith("_HELMET") || s.endsWith("_LEGGINGS") || s.endsWith("_BOOTS")) {
                    Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plugin, () -> Effects.updateArmor(e.getPlayer()), 1L);
                }
            }
        }
    }

    @EventHandler(priority = EventPriority.LOW)
    public static void onPlace(final BlockPlaceEvent e) {
        // Static handler at LOW priority. A placement already cancelled by an earlier handler is
        // ignored.
        if (e.isCancelled()) {
            return;
        }
        // Only the last item of a stack is handled. Once it is placed the hand is empty, so its
        // lore and NBT effects are removed and both hands are re-read a tick later.
        if (e.getItemInHand().getAmount() > 1) return;
        // Only items with NBT effects or lore go through the deprecated removeEffects helper.
        if (NBTHandler.itemHasNBTEffects(e.getItemInHand()) || e.getItemInHand().getItemMeta().hasLore()) {


            removeEffects(e.getPlayer(), e.getItemInHand());
            Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plugin, () -> {
                Effects.updateMainHand(e.getPlayer());
                Effects.updateOffHand(e.getPlayer());
            }, 1L);
        }


    }

    @EventHandler
    public static void onDeath(PlayerDeathEvent event) {
    }

}
