/*
 * Runs the click logic for the plugin's potion-effect GUIs and writes the chosen effects onto
 * items and armor. In the item GUI, handleItemEffecterClick decides which clicks may move items,
 * and checkgui rebuilds the preview in slot 16 from the item in slot 10 and the potion in slot 12.
 * In the armor menus, handleArmorClick chooses between editing the worn set and creating a new
 * one. handleChooseEffectsClick then marks potions and sets their levels, and on Apply it calls
 * createNewArmor or editCurrentArmor. Effects go either into NBT through NBTHandler or into lore
 * lines under PotionTranslate.effectsHeader. The Gui.armortype map, keyed by player, carries the
 * create-or-edit choice between menus, and Main.version picks material names and selection
 * markers.
 */
package at.zalmebex.gui;

import at.zalmebex.main.Lang;
import at.zalmebex.main.Main;
import at.zalmebex.main.NBTHandler;
import at.zalmebex.main.PotionTranslate;
import at.zalmebex.main.RomanNumerals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.Potion;
import org.bukkit.potion.PotionType;

public class GuiHandler {

	/**
	 * Builds the preview in slot 16 from the item in slot 10 and the potion in slot 12. The mode
	 * label in slot 14 must be present. A missing, air or non-potion input, or a potion without an
	 * effect, clears the result.
	 */
	public static void checkgui(Player p, Inventory inv) {
		boolean nbtview = false;
		ItemStack item = inv.getItem(10);
		ItemStack potion = inv.getItem(12);
		ItemStack result;
		// Only whether this label contains "(NBT)" matters: "§aEffects hidden (NBT)" takes the NBT
		// path, and any other name writes lore.
		String addType = inv.getItem(14).getItemMeta().getDisplayName();
		if (item != null) {
			if (potion != null) {
				if (item.getType() != Material.AIR) {
					result = item.clone();
					Bukkit.getServer().savePlayers();
					// A base potion type without an effect type, such as water, fails this test,
					// so the preview is cleared.
					if (potion.getType() == Material.POTION && ((PotionMeta) potion.getItemMeta()).getBasePotionData().getType().getEffectType() != null) {
						ItemMeta im1 = item.getItemMeta();
						PotionMeta pm = (PotionMeta) potion.getItemMeta();

						// The base potion data gives only two strengths: a plain potion yields 1,
						// and an upgraded one yields 2, which becomes the trailing " ~2" in the
						// lore line.
						int amplifier = 1;
						if (pm.getBasePotionData().isUpgraded()) {
							amplifier = 2;
						}
						String potionname = pm.getBasePotionData().getType().getEffectType().getName(); // Potionname

						String translated = PotionTranslate.translateGUI(potionname); // Name of the effect in game
						translated = translated.toLowerCase();

						if(addType.contains("(NBT)")) {
							nbtview = true;
						}

						// Only the preview is built here; slots 10 and 12 keep their items until
						// the player takes the result, and handleItemEffecterClick clears them
						// then.
						if (nbtview == true) {
							// addeffect(armor, effectname, effect power)
							p.getOpenInventory().getTopInventory().setItem(16,
									NBTHandler.addEffect(item.clone(), translated, amplifier));
							return;
						} else {
							if (im1.hasLore()) {
								List<String> lore = im1.getLore();

								// When PotionTranslate.check rejects the existing lore, the method
								// returns without writing slot 16, so whatever slot 16 held before
								// stays there.
								if (PotionTranslate.check(lore)) {
									for (String s : lore) {
										// An effect already listed under the same translated name
										// is not added again, even at another amplifier; slot 16
										// is left unchanged.
										if (s.startsWith("§e-" + translated)) {
											return;
										}
									}
									lore.add("§e-" + translated + " ~" + amplifier);
									im1.setLore(lore);
									result.setItemMeta(im1);
									p.getOpenInventory().getTopInventory().setItem(16, result);
									return;
								}
								return;

							} else {
								// An item without lore gets a fresh list: the gold header line
								// first, then one line such as "§e-<name> ~1".
								List<String> lore = new ArrayList<String>();
								lore.add("§6" + PotionTranslate.effectsHeader);
								lore.add("§e-" + translated + " ~" + amplifier);

								im1.setLore(lore);
								result.setItemMeta(im1);
								p.getOpenInventory().getTopInventory().setItem(16, result);
								return;
							}
						}

					} else {
						p.getOpenInventory().getTopInventory().setItem(16, new ItemStack(Material.AIR, 1));
						return;
					}
				}
			}
		}
		p.getOpenInventory().getTopInventory().setItem(16, new ItemStack(Material.AIR, 1));
	}

	@Deprecated
	public static void checkguioutput(Player p, Inventory inv) {
	}

	/**
	 * Returns the input item and potion to the player, each into the first free inventory slot, or
	 * drops it at the player's feet when the inventory is full. Slots 10 and 12 themselves are not
	 * emptied here.
	 */
	public static void dropguiitems(Player p, Inventory inv) {
		if (inv.getItem(10) != null) {
			if (inv.getItem(10).getType() != Material.AIR) {
				// firstEmpty gives -1 when no slot is free, which selects the drop branch.
				int i = p.getInventory().firstEmpty();
				if (i != -1) {
					p.getInventory().setItem(i, inv.getItem(10));
				} else {
					// The dropped stack cannot be picked up for 20 ticks.
					p.getWorld().dropItem(p.getLocation(), inv.getItem(10)).setPickupDelay(20);
				}
			}
		}
		if (inv.getItem(12) != null) {
			if (inv.getItem(12).getType() != Material.AIR) {
				int i = p.getInventory().firstEmpty();
				if (i != -1) {
					p.getInventory().setItem(i, inv.getItem(12));
				} else {
					p.getWorld().dropItem(p.getLocation(), inv.getItem(12)).setPickupDelay(20);
				}
			}
		}
	}

	/**
	 * Applies every selected potion in the chooser GUI to the armor the player is wearing, then
	 * writes the set back with setArmorContents. Each armor slot must hold an item, since getType
	 * is called on every piece; handleArmorClick checks for a full set before it opens the
	 * chooser.
	 */
	public static void editCurrentArmor(Inventory inv, Player player) {

		// Both modes are read from button names: any slot 17 name other than the Lore label means
		// NBT mode, and any slot 9 name other than "Every armor piece has the effect" means
		// combined.
		boolean hide = !inv.getItem(17).getItemMeta().getDisplayName().equalsIgnoreCase("§cEffects visible (Lore)");

		boolean combined = false;
		if (!inv.getItem(9).getItemMeta().getDisplayName().equalsIgnoreCase("§bEvery armor piece has the effect")) {
			combined = true;
		}

		// getType is called on every GUI slot below, so every slot must hold an item.
		ItemStack[] itemStacksContents = inv.getContents();
		List<ItemStack> armorItems = new ArrayList<ItemStack>();
		List<ItemStack> refarmorItems = new ArrayList<ItemStack>();

		// The pieces stay in the order of getArmorContents, so setArmorContents at the end puts
		// each one back in its own slot.
		for (ItemStack curarmor : player.getInventory().getArmorContents()) {
			armorItems.add(curarmor);
		}
		if (hide) {

			for (ItemStack invcont : itemStacksContents) {
				if (invcont.getType() == Material.getMaterial("POTION")) {
					PotionMeta potionmeta = (PotionMeta) invcont.getItemMeta();
					// On 1.8 to 1.10 a selected potion carries the ARROW_DAMAGE marker. On later
					// versions a blue potion is unselected. handleChooseEffectsClick sets both of
					// these.
					if (Main.version.startsWith("v1_8") || Main.version.startsWith("v1_9")
							|| Main.version.startsWith("v1_10")) {
						if (!invcont.containsEnchantment(Enchantment.ARROW_DAMAGE)) {
							continue;
						}
					} else {
						if (potionmeta.getColor().asRGB() == Color.BLUE.asRGB()) {
							continue;
						}
					}
					// The stack size is the effect level; the chooser raises and lowers it with
					// left and right clicks.
					int count = invcont.getAmount();
					// The display name is lowercased, its first colour code is cut, spaces become
					// underscores, and the loop strips any further "§x" pairs. For example,
					// "§aJump Boost" becomes "jump_boost".
					String potionEffectType = invcont.getItemMeta().getDisplayName().toLowerCase().substring(2)
							.replaceAll(" ", "_");
					while (true) {
						if (potionEffectType.startsWith("§")) {
							potionEffectType = potionEffectType.substring(2);
						} else {
							break;
						}
					}
					// In combined mode only the chestplate receives the NBT effect; the other
					// pieces pass through unchanged.
					for (ItemStack armorItem : armorItems) {
						Material m = armorItem.getType();
						if (combined == true && m.toString().endsWith("_CHESTPLATE")) {
							refarmorItems.add(NBTHandler.addEffect(armorItem, potionEffectType, count));
						} else if (combined == true && !m.toString().endsWith("_CHESTPLATE")) {
							refarmorItems.add(armorItem);
						} else {
							refarmorItems.add(NBTHandler.addEffect(armorItem, potionEffectType, count));
						}
					}
					// The lists are swapped so that the next potion builds on the pieces that
					// already carry the earlier effects; the effects therefore accumulate in GUI
					// slot order.
					armorItems.clear();
					armorItems.addAll(refarmorItems);
					refarmorItems.clear();

				}
			}

		} else {
			for (ItemStack invcont : itemStacksContents) {
				if (invcont.getType() == Material.getMaterial("POTION")) {
					PotionMeta potionmeta = (PotionMeta) invcont.getItemMeta();
					if (Main.version.startsWith("v1_8") || Main.version.startsWith("v1_9")
							|| Main.version.startsWith("v1_10")) {
						if (!invcont.containsEnchantment(Enchantment.ARROW_DAMAGE)) {
							continue;
						}
					} else {
						if (potionmeta.getColor().asRGB() == Color.BLUE.asRGB()) {
							continue;
						}
					}
					int count = invcont.getAmount();
					String potionEffectType = invcont.getItemMeta().getDisplayName().toLowerCase().substring(2)
							.replaceAll(" ", "_");
					while (true) {
						if (potionEffectType.startsWith("§")) {
							potionEffectType = potionEffectType.substring(2);
						} else {
							break;
						}
					}
					// The name from the GUI is mapped back to the key used by
					// PotionTranslate.effectNames, whose entry lists one name per language,
					// indexed by Lang.langid.
					potionEffectType = PotionTranslate.translateinverted(potionEffectType);
					for (ItemStack armorItem : armorItems) {
						ItemMeta im2 = armorItem.getItemMeta();
						// Lore mode never reads the combined flag, so every piece gets the lore
						// line.
						if (im2.hasLore()) {
							List<String> names2 = PotionTranslate.effectNames.get(potionEffectType);
							String langname2 = names2.get(Lang.langid);
							List<String> lore2 = im2.getLore();

							// Roman numerals are used only when Main.romanNumerals is on and the level is
							// below 16. Higher levels fall back to digits, e.g. "~20", and the
							// player is sent romanNumeralRangeMessage.
							if (PotionTranslate.check(lore2)) {
								if (Main.romanNumerals == true && count < 16) {
									lore2.add("§e-" + langname2 + " ~" + RomanNumerals.int_to_nr(count));
								} else {
									if (Main.romanNumerals == true) {
										Lang.romanNumeralRangeMessage(player);
									}
									lore2.add("§e-" + langname2 + " ~" + count);
								}
							}
							// When check rejects the lore, it is written back unchanged, so that
							// piece gets no line for this effect.
							im2.setLore(lore2);

							armorItem.setItemMeta(im2);

							// The worn ItemStack is changed in place, and it is also collected for
							// the final setArmorContents.
							refarmorItems.add(armorItem);
						} else {
							List<String> names2 = PotionTranslate.effectNames.get(potionEffectType);
							String langname2 = names2.get(Lang.langid);
							List<String> lore2 = new ArrayList<String>();
							lore2.add("§6" + PotionTranslate.effectsHeader);
							if (Main.romanNumerals == true && count < 16) {
								lore2.add("§e-" + langname2 + " ~" + RomanNumerals.int_to_nr(count));
							} else {
								if (Main.romanNumerals == true) {
									Lang.romanNumeralRangeMessage(player);
								}
								lore2.add("§e-" + langname2 + " ~" + count);
							}

							im2.setLore(lore2);

							armorItem.setItemMeta(im2);

							refarmorItems.add(armorItem);
						}
					}
					armorItems.clear();
					armorItems.addAll(refarmorItems);
					refarmorItems.clear();
				}
			}
		}
		ItemStack[] armorItemArray = new ItemStack[armorItems.size()];
		armorItems.toArray(armorItemArray);

		// combinedArmor runs only in NBT mode with combined on; lore mode never reaches it.
		if (combined == true && hide == true) {
			armorItemArray = NBTHandler.combinedArmor(player, armorItemArray);
		}
		player.getInventory().setArmorContents(armorItemArray);

	}

	/**
	 * Builds a fresh four-piece set of the given material, applies the selected potions exactly as
	 * editCurrentArmor does, and hands the pieces to the player. An armorType without a case
	 * leaves the list empty, so the player receives nothing.
	 */
	public static void createNewArmor(Inventory inv, Player player, String armorType) {

		boolean hide = !inv.getItem(17).getItemMeta().getDisplayName().equalsIgnoreCase("§cEffects visible (Lore)");

		boolean combined = false;
		if (!inv.getItem(9).getItemMeta().getDisplayName().equalsIgnoreCase("§bEvery armor piece has the effect")) {
			combined = true;
		}

		ItemStack[] itemStacksContents = inv.getContents();
		List<ItemStack> armorItems = new ArrayList<ItemStack>();
		List<ItemStack> refarmorItems = new ArrayList<ItemStack>();

		switch (armorType) {
		case "leather":
			armorItems.add(new ItemStack(Material.LEATHER_HELMET, 1));
			armorItems.add(new ItemStack(Material.LEATHER_CHESTPLATE, 1));
			armorItems.add(new ItemStack(Material.LEATHER_LEGGINGS, 1));
			armorItems.add(new ItemStack(Material.LEATHER_BOOTS, 1));
			break;
		case "iron":
			armorItems.add(new ItemStack(Material.IRON_HELMET, 1));
			armorItems.add(new ItemStack(Material.IRON_CHESTPLATE, 1));
			armorItems.add(new ItemStack(Material.IRON_LEGGINGS, 1));
			armorItems.add(new ItemStack(Material.IRON_BOOTS, 1));
			break;
		case "chain":
			armorItems.add(new ItemStack(Material.CHAINMAIL_HELMET, 1));
			armorItems.add(new ItemStack(Material.CHAINMAIL_CHESTPLATE, 1));
			armorItems.add(new ItemStack(Material.CHAINMAIL_LEGGINGS, 1));
			armorItems.add(new ItemStack(Material.CHAINMAIL_BOOTS, 1));
			break;
		case "diamond":
			armorItems.add(new ItemStack(Material.DIAMOND_HELMET, 1));
			armorItems.add(new ItemStack(Material.DIAMOND_CHESTPLATE, 1));
			armorItems.add(new ItemStack(Material.DIAMOND_LEGGINGS, 1));
			armorItems.add(new ItemStack(Material.DIAMOND_BOOTS, 1));
			break;
		case "gold":
			// From 1.13 the gold armor constants are named GOLDEN_*; older servers are looked up
			// by their GOLD_* names through getMaterial.
			if (Main.version.startsWith("v1_13") || Main.version.startsWith("v1_14") || Main.version.startsWith("v1_15") || Main.version.startsWith("v1_16") || Main.version.startsWith("v1_17") || Main.version.startsWith("v1_18") || Main.version.startsWith("v1_19")) {
				armorItems.add(new ItemStack(Material.GOLDEN_HELMET, 1));
				armorItems.add(new ItemStack(Material.GOLDEN_CHESTPLATE, 1));
				armorItems.add(new ItemStack(Material.GOLDEN_LEGGINGS, 1));
				armorItems.add(new ItemStack(Material.GOLDEN_BOOTS, 1));
			} else {
				armorItems.add(new ItemStack(Material.getMaterial("GOLD_HELMET"), 1));
				armorItems.add(new ItemStack(Material.getMaterial("GOLD_CHESTPLATE"), 1));
				armorItems.add(new ItemStack(Material.getMaterial("GOLD_LEGGINGS"), 1));
				armorItems.add(new ItemStack(Material.getMaterial("GOLD_BOOTS"), 1));
			}

			break;
		case "netherite":
			if (Main.version.startsWith("v1_16") || Main.version.startsWith("v1_17") || Main.version.startsWith("v1_18") || Main.version.startsWith("v1_19")) {
				armorItems.add(new ItemStack(Material.NETHERITE_HELMET, 1));
				armorItems.add(new ItemStack(Material.NETHERITE_CHESTPLATE, 1));
				armorItems.add(new ItemStack(Material.NETHERITE_LEGGINGS, 1));
				armorItems.add(new ItemStack(Material.NETHERITE_BOOTS, 1));
			} else {
				// No netherite before 1.16, iron is used instead
				armorItems.add(new ItemStack(Material.IRON_HELMET, 1));
				armorItems.add(new ItemStack(Material.IRON_CHESTPLATE, 1));
				armorItems.add(new ItemStack(Material.IRON_LEGGINGS, 1));
				armorItems.add(new ItemStack(Material.IRON_BOOTS, 1));
			}
			break;
		default:
			break;
		}

		// Same selection and effect rules as editCurrentArmor: in NBT mode combined puts the
		// effect on the chestplate only, and in lore mode every piece gets a line.
		if (hide) {

			for (ItemStack invcont : itemStacksContents) {
				if (invcont.getType() == Material.getMaterial("POTION")) {
					PotionMeta potionmeta = (PotionMeta) invcont.getItemMeta();
					if (Main.version.startsWith("v1_8") || Main.version.startsWith("v1_9")
							|| Main.version.startsWith("v1_10")) {
						if (!invcont.containsEnchantment(Enchantment.ARROW_DAMAGE)) {
							continue;
						}
					} else {
						if (potionmeta.getColor().asRGB() == Color.BLUE.asRGB()) {
							continue;
						}
					}
					int count = invcont.getAmount();
					String potionEffectType = invcont.getItemMeta().getDisplayName().toLowerCase().substring(2)
							.replaceAll(" ", "_");
					while (true) {
						if (potionEffectType.startsWith("§")) {
							potionEffectType = potionEffectType.substring(2);
						} else {
							break;
						}
					}
					for (ItemStack armorItem : armorItems) {
						Material m = armorItem.getType();
						if (combined == true && m.toString().endsWith("_CHESTPLATE")) {
							refarmorItems.add(NBTHandler.addEffect(armorItem, potionEffectType, count));
						} else if (combined == true && !m.toString().endsWith("_CHESTPLATE")) {
							refarmorItems.add(armorItem);
						} else {
							refarmorItems.add(NBTHandler.addEffect(armorItem, potionEffectType, count));
						}
					}
					armorItems.clear();
					armorItems.addAll(refarmorItems);
					refarmorItems.clear();

				}
			}

		} else {
			for (ItemStack invcont : itemStacksContents) {
				if (invcont.getType() == Material.getMaterial("POTION")) {
					PotionMeta potionmeta = (PotionMeta) invcont.getItemMeta();
					if (Main.version.startsWith("v1_8") || Main.version.startsWith("v1_9")
							|| Main.version.startsWith("v1_10")) {
						if (!invcont.containsEnchantment(Enchantment.ARROW_DAMAGE)) {
							continue;
						}
					} else {
						if (potionmeta.getColor().asRGB() == Color.BLUE.asRGB()) {
							continue;
						}
					}
					int count = invcont.getAmount();
					// The name from the potion's meta goes through the same steps as in
					// editCurrentArmor, e.g. "§aJump Boost" to "jump_boost", before
					// translateinverted turns it into a key for PotionTranslate.effectNames.
					ItemMeta invcontmeta = invcont.getItemMeta();
					String potionEffectType = invcontmeta.getDisplayName().toLowerCase().substring(2)
							.replaceAll(" ", "_");
					while (true) {
						if (potionEffectType.startsWith("§")) {
							potionEffectType = potionEffectType.substring(2);
						} else {
							break;
						}
					}

					potionEffectType = PotionTranslate.translateinverted(potionEffectType);

					for (ItemStack armorItem : armorItems) {
						ItemMeta im2 = armorItem.getItemMeta();
						if (im2.hasLore()) {
							List<String> names2 = PotionTranslate.effectNames.get(potionEffectType);
							String langname2 = names2.get(Lang.langid);
							List<String> lore2 = im2.getLore();

							if (PotionTranslate.check(lore2)) {
								if (Main.romanNumerals == true && count < 16) {
									lore2.add("§e-" + langname2 + " ~" + RomanNumerals.int_to_nr(count));
								} else {
									if (Main.romanNumerals == true) {
										Lang.romanNumeralRangeMessage(player);
									}
									lore2.add("§e-" + langname2 + " ~" + count);
								}
							}
							im2.setLore(lore2);

							armorItem.setItemMeta(im2);

							refarmorItems.add(armorItem);
						} else {
							List<String> names2 = PotionTranslate.effectNames.get(potionEffectType);
							String langname2 = names2.get(Lang.langid);
							List<String> lore2 = new ArrayList<String>();
							lore2.add("§6" + PotionTranslate.effectsHeader);
							if (Main.romanNumerals == true && count < 16) {
								lore2.add("§e-" + langname2 + " ~" + RomanNumerals.int_to_nr(count));
							} else {
								if (Main.romanNumerals == true) {
									Lang.romanNumeralRangeMessage(player);
								}
								lore2.add("§e-" + langname2 + " ~" + count);
							}

							im2.setLore(lore2);

							armorItem.setItemMeta(im2);

							refarmorItems.add(armorItem);
						}
					}
					armorItems.clear();
					armorItems.addAll(refarmorItems);
					refarmorItems.clear();
				}
			}
		}

		// combinedArmor takes an array, so the list is converted to an array and back; the result
		// is only read after this point.
		if (combined == true && hide == true) {
			ItemStack[] armorItemArray = new ItemStack[armorItems.size()];
			armorItems.toArray(armorItemArray);

			armorItemArray = NBTHandler.combinedArmor(player, armorItemArray);
			armorItems = Arrays.asList(armorItemArray);
		}

		// Pieces go in helmet, chestplate, leggings, boots order into free slots, and any that do
		// not fit are dropped with no pickup delay.
		for (ItemStack armorItem : armorItems) {
			int slot = player.getInventory().firstEmpty();
			if (slot == -1) {
				player.getWorld().dropItem(player.getLocation(), armorItem);
			} else {
				player.getInventory().setItem(slot, armorItem);
			}
		}

	}

	/**
	 * Decides for each click in the item GUI whether it may proceed, keeps the inputs and preview
	 * in step, and schedules a preview rebuild after every click.
	 */
	public static void handleItemEffecterClick(Inventory inventory, InventoryClickEvent e, Player p) {
		boolean tookItem = false;
		// Shift-clicking the preview takes the result and consumes both inputs. Any other
		// shift-click is blocked while slots 10 and 12 both hold something.
		if (e.getAction() == InventoryAction.MOVE_TO_OTHER_INVENTORY) {
			if (e.getSlot() == 16 && e.getClickedInventory().getHolder() != e.getWhoClicked() && e.getView().getTopInventory().getItem(16) != null) {
				e.getView().getTopInventory().setItem(10, new ItemStack(Material.AIR));
				e.getView().getTopInventory().setItem(12, new ItemStack(Material.AIR));
				// The client is resynced two ticks later, one tick after the deferred checkgui
				// below has rebuilt slot 16.
				Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plugin, () -> p.updateInventory(), 2);
				tookItem = true;
			} else if (e.getView().getTopInventory().getItem(10) != null && e.getView().getTopInventory().getItem(12) != null) {
				e.setCancelled(true);
			}
		}
		
		// getSlot is the index within the clicked inventory, so the player's own slots share these
		// numbers; the holder checks tell the GUI apart from the player inventory.
		switch (e.getSlot()) {
			case 10:
			case 12:
				// The two input slots of the GUI are the only ones where ordinary item moves are
				// allowed.
				if(e.getClickedInventory().getHolder() != e.getWhoClicked()) { 
					e.setCancelled(false);
					break;
				}
			break;
			case 14:
				// Only the GUI's own slots 14 and 16 are buttons; the player's slots are clicked as usual.
				if(e.getClickedInventory().getHolder() == e.getWhoClicked()) break;
				e.setCancelled(true);
				// The NBT/Lore toggle works only when Main.itemeffecterchoose is on; otherwise the
				// click is cancelled and the label stays.
				if (Main.itemeffecterchoose) {
					ItemStack item3;
					ItemStack item4;

					if (Main.version.startsWith("v1_8") || Main.version.startsWith("v1_9")
							|| Main.version.startsWith("v1_10") || Main.version.startsWith("v1_11")
							|| Main.version.startsWith("v1_12")) {
						// Servers before 1.13 use the WOOL material with a data value, and later
						// ones use LEGACY_WOOL with the same values.
						item3 = new ItemStack(Material.getMaterial("WOOL"), 1, (short) 13);
						item4 = new ItemStack(Material.getMaterial("WOOL"), 1, (short) 1);
					} else {
						item3 = new ItemStack(Material.LEGACY_WOOL, 1, (short) 13);
						item4 = new ItemStack(Material.LEGACY_WOOL, 1, (short) 1);
					}

					ItemMeta im3 = item3.getItemMeta();
					im3.setDisplayName("§aEffects hidden (NBT)");
					item3.setItemMeta(im3);

					ItemMeta im4 = item4.getItemMeta();
					im4.setDisplayName("§cEffects visible (Lore)");
					item4.setItemMeta(im4);

					// The label flips each click: a name with "(NBT)" becomes the Lore button, and
					// anything else becomes the NBT button.
					if (inventory.getItem(14).getItemMeta().getDisplayName().contains("(NBT)")) {
						inventory.setItem(14, item4);
					} else {
						inventory.setItem(14, item3);
					}

				}
				break;
			case 16:
				// Skipped when the shift-click branch already took the result. A plain click on a
				// non-empty preview clears the inputs and lets the pickup go through.
				if(!tookItem && e.getClickedInventory().getHolder() != e.getWhoClicked()) {
					e.setCancelled(true);
					
					if (e.getSlot() == 16 && e.getView().getTopInventory().getItem(16) != null) {
						e.getView().getTopInventory().setItem(10, new ItemStack(Material.AIR));
						e.getView().getTopInventory().setItem(12, new ItemStack(Material.AIR));
						Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plugin, () -> p.updateInventory(), 2);
						e.setCancelled(false);
					}
				}
				break;
			default:
				// Only the cancel is limited to the GUI, and the preview is recomputed right away
				// for clicks in either inventory.
				if(e.getClickedInventory().getHolder() != e.getWhoClicked())
				e.setCancelled(true);
				GuiHandler.checkgui((Player) e.getWhoClicked(), e.getInventory());
				break;
		}
		
		// Click events fire before the inventory changes, so a rebuild one tick later sees the
		// slots after the click.
		Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plugin, () -> GuiHandler.checkgui(p, inventory), 1);
	}

	/**
	 * Handles the armor start menu. The diamond chestplate opens the effect chooser for the worn
	 * set, and two named buttons start a new set or close the menu.
	 */
	public static void handleArmorClick(ItemStack item, Player p) {
		
		ItemMeta itemMeta = item.getItemMeta();

		if (item.getType() == Material.DIAMOND_CHESTPLATE) {
			boolean check = false;

			// The loop stops at the first empty or combined piece. check stays true only when
			// every worn slot holds a piece that is not combined armor.
			for(ItemStack itemStack : p.getInventory().getArmorContents()) {
				if (itemStack == null || itemStack.getType() == Material.AIR) {
					check = false;
					break;
				}
				if(NBTHandler.isCombinedArmor(itemStack)) {
					check = false;
					break;
				}
				check = true;
			}

			if (check) {
				// The worn armor is edited, so an armor type left from an earlier choice is dropped.
				Gui.armortype.remove(p);
				p.closeInventory();
				Gui.openArmorEffectChoosegui(p);
			} else {
				// Both messages are sent, because the code does not record which condition failed.
				Lang.combinedArmorMessage(p);
				Lang.fullArmorMessage(p);
			}
		} else if (itemMeta.getDisplayName().equals("§aCreate new armor")) {
			p.closeInventory();
			Gui.openChooseArmorTypegui(p);
		} else if (itemMeta.getDisplayName().equals("§cCancel")) {
			p.closeInventory();
		}

	}
	/**
	 * Runs the effect chooser. Left and right clicks on potions select them and set their level,
	 * Apply writes the effects, and slots 9 and 17 switch the modes. Every click in the GUI ends
	 * cancelled, so no item leaves it.
	 */
	public static void handleChooseEffectsClick(Inventory inventory, InventoryClickEvent e, Player p) {
		
		ItemStack item = e.getCurrentItem();
		ItemMeta itemMeta = item.getItemMeta();
		
		// Clicks in the player's own inventory are cancelled and do nothing else.
		if(e.getClickedInventory() != e.getView().getTopInventory()) {
			e.setCancelled(true);
			return;
		}
		// A left click marks an unselected potion at level 1, and each further left click raises
		// the stack amount. Three left clicks on a fresh potion therefore give level 3, written as
		// "~III" when Roman numerals are on.
		if (e.getClick() == ClickType.LEFT && item.getType() == Material.getMaterial("POTION")) {
			e.setCancelled(true);
			if (!item.containsEnchantment(Enchantment.ARROW_DAMAGE)) {
				item.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, 1);
				ItemMeta im = item.getItemMeta();
				im.addItemFlags(ItemFlag.HIDE_ENCHANTS);
				item.setItemMeta(im);
				PotionMeta potionmeta = (PotionMeta) item.getItemMeta();
				if (Main.version.startsWith("v1_8") || Main.version.startsWith("v1_9")
						|| Main.version.startsWith("v1_10")) {
					// Before 1.11 the potion cannot be recoloured, so the stack is replaced by a
					// healing potion that carries the marker enchantment and the old name. The
					// amount starts again at 1.
					ItemStack newpotion = new Potion(PotionType.INSTANT_HEAL, 1, false, false).toItemStack(1);
					newpotion.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, 1);
					ItemMeta im1 = newpotion.getItemMeta();
					im1.setDisplayName(im.getDisplayName());
					im1.addItemFlags(ItemFlag.HIDE_ENCHANTS);
					newpotion.setItemMeta(im1);
					inventory.setItem(e.getSlot(), newpotion);
				} else {
					potionmeta.setColor(Color.FUCHSIA);
					item.setItemMeta(potionmeta);
				}
			} else {
				item.setAmount(item.getAmount() + 1);
			}
		} else if (e.getClick() == ClickType.RIGHT && item.getType() == Material.getMaterial("POTION")) {
			e.setCancelled(true);
			if (item.containsEnchantment(Enchantment.ARROW_DAMAGE)) {
				if (item.getAmount() == 1) {
					item.removeEnchantment(Enchantment.ARROW_DAMAGE);
					ItemMeta im = item.getItemMeta();
					im.addItemFlags(ItemFlag.HIDE_ENCHANTS);
					item.setItemMeta(im);
					PotionMeta potionmeta = (PotionMeta) item.getItemMeta();
					if (Main.version.startsWith("v1_8") || Main.version.startsWith("v1_9")
							|| Main.version.startsWith("v1_10")) {
						ItemStack newpotion = new Potion(PotionType.WATER).toItemStack(1);
						ItemMeta im1 = newpotion.getItemMeta();
						im1.setDisplayName(im.getDisplayName());
						newpotion.setItemMeta(im1);
						inventory.setItem(e.getSlot(), newpotion);
					} else {
						potionmeta.setColor(Color.BLUE);
						item.setItemMeta(potionmeta);
					}
				} else {
					item.setAmount(item.getAmount() - 1);
				}
			}
		} else if (itemMeta.getDisplayName().equals("§aApply")) {
			// An entry in Gui.armortype means the player came through the armor-type menu, so a
			// new set is built; without one, the worn set is edited. The entry is removed first so
			// it cannot carry over to a later visit.
			if (Gui.armortype.containsKey(p)) {
				String armorType = Gui.armortype.get(p);
				Gui.armortype.remove(p);
				createNewArmor(e.getInventory(), p, armorType);
				Lang.armorEffectsAppliedMessage(p);
				p.closeInventory();
			} else {
				editCurrentArmor(e.getInventory(), p);
				Lang.armorEffectsAppliedMessage(p);
				p.closeInventory();
			}
		} else if (itemMeta.getDisplayName().equals("§cBack")) {
			p.closeInventory();
			Gui.openArmorgui(p);
		} else if (e.getSlot() == 17) {
			ItemStack item3;
			ItemStack item4;
			ItemStack item2;
			ItemStack item1;

			if (Main.version.startsWith("v1_8") || Main.version.startsWith("v1_9") || Main.version.startsWith("v1_10")
					|| Main.version.startsWith("v1_11") || Main.version.startsWith("v1_12")) {
				item3 = new ItemStack(Material.getMaterial("WOOL"), 1, (short) 13);
				item4 = new ItemStack(Material.getMaterial("WOOL"), 1, (short) 1);
				item2 = new ItemStack(Material.getMaterial("WOOL"), 1, (short) 11);
				item1 = new ItemStack(Material.getMaterial("STAINED_GLASS_PANE"), 1, (short) 15);
			} else {
				item3 = new ItemStack(Material.LEGACY_WOOL, 1, (short) 13);
				item4 = new ItemStack(Material.LEGACY_WOOL, 1, (short) 1);
				item2 = new ItemStack(Material.LEGACY_WOOL, 1, (short) 11);
				item1 = new ItemStack(Material.BLACK_STAINED_GLASS_PANE, 1);
			}
			ItemMeta im3 = item3.getItemMeta();
			im3.setDisplayName("§aEffects hidden (NBT)");
			item3.setItemMeta(im3);

			ItemMeta im4 = item4.getItemMeta();
			im4.setDisplayName("§cEffects visible (Lore)");
			item4.setItemMeta(im4);

			ItemMeta im1 = item1.getItemMeta();
			im1.setDisplayName("§r§6Item-Effecter-Armor");
			item1.setItemMeta(im1);

			ItemMeta im2 = item2.getItemMeta();
			im2.setDisplayName("§9Wear complete armor for effects");
			item2.setItemMeta(im2);

			if (inventory.getItem(17).getItemMeta().getDisplayName().contains("(NBT)")) {
				inventory.setItem(17, item4);
				inventory.setItem(9, item1);
			} else {
				inventory.setItem(17, item3);
				inventory.setItem(9, item2);
			}

		} else if (e.getSlot() == 9) {
			ItemStack item3;
			ItemStack item4;

			if (Main.version.startsWith("v1_8") || Main.version.startsWith("v1_9") || Main.version.startsWith("v1_10")
					|| Main.version.startsWith("v1_11") || Main.version.startsWith("v1_12")) {
				item3 = new ItemStack(Material.getMaterial("WOOL"), 1, (short) 11);
				item4 = new ItemStack(Material.getMaterial("WOOL"), 1, (short) 3);
			} else {
				item3 = new ItemStack(Material.LEGACY_WOOL, 1, (short) 11);
				item4 = new ItemStack(Material.LEGACY_WOOL, 1, (short) 3);
			}
			ItemMeta im3 = item3.getItemMeta();
			im3.setDisplayName("§9Only the complete armor has the effect");
			item3.setItemMeta(im3);

			ItemMeta im4 = item4.getItemMeta();
			im4.setDisplayName("§bEvery armor piece has the effect");
			item4.setItemMeta(im4);

			// The check is a substring test. Both "Wear complete armor for effects" and "Only the
			// complete armor has the effect" contain "complete", so clicking either one switches
			// to "Every armor piece has the effect".
			if (inventory.getItem(9).getItemMeta().getDisplayName().contains("complete")) {
				inventory.setItem(9, item4);
			} else {
				inventory.setItem(9, item3);
			}
		}
		// Reached on every path that did not return early, including after Apply or Back closed
		// the inventory.
		e.setCancelled(true);
	}
}
