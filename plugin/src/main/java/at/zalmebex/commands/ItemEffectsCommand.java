/*
 * Runs one player command whose first argument picks a subcommand: it adds, removes or clears
 * potion effects on the held item, stores, loads, deletes and lists saved items, creates transfer
 * effects, manages item permissions, renames items and reloads config and language. Effects are
 * kept either as coloured lore lines below a header that PotionTranslate.check and
 * PotionTranslate.index find, or through NBTHandler for the "hide" and "hidden" forms. The
 * lore-based add applies a near-permanent effect at once only when Main.mainHand is set and
 * NBTHandler.itemHasPermission is false for the held item. Senders that are not players can use
 * only the three-argument load form, and that is the only path that returns true.
 */
package at.zalmebex.commands;

import at.zalmebex.main.Config;
import at.zalmebex.main.Effects;
import at.zalmebex.main.Lang;
import at.zalmebex.main.Main;
import at.zalmebex.main.NBTHandler;
import at.zalmebex.main.PotionTranslate;
import at.zalmebex.main.RomanNumerals;
import at.zalmebex.main.Storage;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Holds no fields of its own; every setting it reads is a static field on Main, Lang or
 * PotionTranslate, so a reload changes its behaviour without a new instance.
 */
public class ItemEffectsCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			
			if (args.length >= 1) {
				if (args[0].equalsIgnoreCase("add")) {
					if (p.hasPermission("itemeffects.add")) {
						// For add, an argument count of 1 or above 4 matches none of the inner
						// branches and ends with no message.
						if (p.getItemInHand().getType() != Material.AIR) {
							if (args.length == 2) {
								// The effect key is matched exactly, since containsKey is
								// case-sensitive, while the display-name lookup below lower-cases
								// the same argument first.
								if (Main.potions.containsKey(args[1])) {
									ItemMeta im = p.getItemInHand().getItemMeta();
									if (im.hasLore()) {
										// The inverted translation gives the key into effectNames,
										// whose list holds one name per language, indexed by
										// Lang.langid.
										List<String> names = PotionTranslate.effectNames.get(PotionTranslate.translateinverted(args[1].toLowerCase()));
										String langname =  names.get(Lang.langid);
										
										List<String> lore = im.getLore();
										// The effect line is appended only when
										// PotionTranslate.check accepts the existing lore.
										// Otherwise the lore is written back unchanged, while the
										// effect and effectAddedMessage still go out.
										if (PotionTranslate.check(lore)) {
											if (Main.romanNumerals) {
												// Effect lines take the form "§e-<name> ~<level>";
												// remove and clear later split them on spaces and
												// strip "§e-" to recover the effect.
												lore.add("§e-" + langname + " ~I");
											} else {
												lore.add("§e-" + langname + " ~1");
											}
										}
										im.setLore(lore);
										p.getItemInHand().setItemMeta(im);
										
										PotionEffectType pet = PotionEffectType.getByName(PotionTranslate.translate(args[1]).toUpperCase());													
										// 999999 ticks at 20 ticks per second is about 13.9 hours;
										// amplifier 0 means level I, and the fourth argument marks
										// the effect as ambient.
										PotionEffect pe = new PotionEffect(pet, 999999, 0, true);	
										// When this check fails, only the lore changes, and
										// effectAddedMessage is still sent.
										if (Main.mainHand && !NBTHandler.itemHasPermission(p.getItemInHand())) {
											p.addPotionEffect(pe);
										}
										Lang.effectAddedMessage(p, langname, 0);
									} else {
										List<String> names = PotionTranslate.effectNames.get(PotionTranslate.translateinverted(args[1].toLowerCase()));
										String langname =  names.get(Lang.langid);
										
										// With no lore yet, the header goes in at index 0 in gold
										// and the effect line follows at index 1, which is the
										// layout PotionTranslate.index later looks for.
										List<String> lore = new ArrayList<>();
										lore.add("§6" + PotionTranslate.effectsHeader);
										if (Main.romanNumerals) {
											lore.add("§e-" + langname + " ~" + "I");
										} else {
											lore.add("§e-" + langname + " ~" + "1");
										}
										im.setLore(lore);
										p.getItemInHand().setItemMeta(im);
										
										PotionEffectType pet = PotionEffectType.getByName(PotionTranslate.translate(args[1]).toUpperCase());													
										PotionEffect pe = new PotionEffect(pet, 999999, 0, true);	
										if (Main.mainHand && !NBTHandler.itemHasPermission(p.getItemInHand())) {
											p.addPotionEffect(pe);
										}
										Lang.effectAddedMessage(p, langname, 0);
									}
								} else {
									// Builds a comma-separated list of the valid keys, e.g. keys
									// a, b, c give "a, b, c", in the iteration order of
									// Main.potions' key set.
									StringBuilder sb = new StringBuilder();
									boolean first = true;
									for (String s : Main.potions.keySet()) {
										if (first) {
											sb.append(s);
											first = false;
										} else {
											sb.append(", " + s);
										}
									}
									Lang.useTheseEffectsMessage(p);
									p.sendMessage(sb.toString());
								}
							} else if (args.length == 3) {
								if (Main.potions.containsKey(args[1])) {
									// The "hide" form stores level 1 through NBTHandler.addEffect;
									// the returned stack is put back in hand before readEffectsADD
									// reads it, so the read sees the new data.
									if (args[2].equalsIgnoreCase("hide")) {
										ItemStack itemStack = p.getInventory().getItemInHand();
										itemStack = NBTHandler.addEffect(itemStack, args[1], 1);
										p.getInventory().setItemInHand(itemStack);
										NBTHandler.readEffectsADD(p, itemStack);
									} else {
										// When parsing fails, i stays 0, so "abc" gives
										// useNumberMessage followed by levelRangeMessage, since 0
										// fails the range check below.
										int i = 0;
										try {
											i = Integer.parseInt(args[2]);
										} catch (NumberFormatException exception) {
											Lang.useNumberMessage(p, args[2]);
										}

										// Levels 1 to 255 are accepted; the amplifier is one less,
										// e.g. level 3 gives amplifier 2, which is also what
										// effectAddedMessage receives.
										if (i > 0 && i < 256) {
											ItemMeta im = p.getItemInHand().getItemMeta();
											if (im.hasLore()) {
												List<String> names = PotionTranslate.effectNames.get(PotionTranslate.translateinverted(args[1].toLowerCase()));
												String langname =  names.get(Lang.langid);
												
												List<String> lore = im.getLore();
												if (PotionTranslate.check(lore)) {
													// Roman numerals are used only for levels 1 to 15.
													// From 16 up the plain number is written, e.g.
													// "~20", and romanNumeralRangeMessage is sent if Roman
													// numerals are enabled.
													if (Main.romanNumerals && i < 16) {
														lore.add("§e-" + langname + " ~" + RomanNumerals.int_to_nr(i));
													} else {
														if (Main.romanNumerals) {
															Lang.romanNumeralRangeMessage(p);
														}
														lore.add("§e-" + langname + " ~" + i);
													}
												}
												im.setLore(lore);
												p.getItemInHand().setItemMeta(im);
												
												PotionEffectType pet = PotionEffectType.getByName(PotionTranslate.translate(args[1]).toUpperCase());													
												PotionEffect pe = new PotionEffect(pet, 999999, i - 1, true);	
												if (Main.mainHand && !NBTHandler.itemHasPermission(p.getItemInHand())) {
													p.addPotionEffect(pe);
												}
												Lang.effectAddedMessage(p, langname, (i - 1));
											} else {
												List<String> names = PotionTranslate.effectNames.get(PotionTranslate.translateinverted(args[1].toLowerCase()));
												String langname =  names.get(Lang.langid);
												
												List<String> lore = new ArrayList<>();
												lore.add("§6" + PotionTranslate.effectsHeader);
												if (Main.romanNumerals && i < 16) {
													lore.add("§e-" + langname + " ~" + RomanNumerals.int_to_nr(i));
												} else {
													if (Main.romanNumerals) {
														Lang.romanNumeralRangeMessage(p);
													}
													lore.add("§e-" + langname + " ~" + i);
												}
												im.setLore(lore);
												p.getItemInHand().setItemMeta(im);
												
												PotionEffectType pet = PotionEffectType.getByName(PotionTranslate.translate(args[1]).toUpperCase());													
												PotionEffect pe = new PotionEffect(pet, 999999, i - 1, true);	
												if (Main.mainHand && !NBTHandler.itemHasPermission(p.getItemInHand())) {
													p.addPotionEffect(pe);
												}
												Lang.effectAddedMessage(p, langname, (i - 1));											
												
											}
										} else {
											Lang.levelRangeMessage(p);
										}
									} 
								} else {
									StringBuilder sb = new StringBuilder();
									boolean first = true;
									for (String s : Main.potions.keySet()) {
										if (first) {
											sb.append(s);
											first = false;
										} else {
											sb.append(", " + s);
										}
									}
									Lang.useTheseEffectsMessage(p);
									p.sendMessage(sb.toString());
								}
							} else if (args.length == 4) {
								if (Main.potions.containsKey(args[1])) {
									int i = 0;
									try {
										i = Integer.parseInt(args[2]);
									} catch (NumberFormatException exception) {
										Lang.useNumberMessage(p, args[2]);
									}
									if (i > 0 && i < 256) {
										ItemStack itemStack = p.getInventory().getItemInHand();
										itemStack = NBTHandler.addEffect(itemStack, args[1], i);
										p.getInventory().setItemInHand(itemStack);
										NBTHandler.readEffectsADD(p, itemStack);
									} else {
										Lang.levelRangeMessage(p);
									}
								} else {
									StringBuilder sb = new StringBuilder();
									boolean first = true;
									for (String s : Main.potions.keySet()) {
										if (first) {
											sb.append(s);
											first = false;
										} else {
											sb.append(", " + s);
										}
									}
									Lang.useTheseEffectsMessage(p);
									p.sendMessage(sb.toString());
								}
							}
						} else {
							Lang.holdInMainHandMessage(p);
						}
					} else {
						p.sendMessage(Main.prefix + Main.noperm);
					}
				} else if (args[0].equalsIgnoreCase("remove")) {
					if (p.hasPermission("itemeffects.remove")) {
						// Rows count from 1 below the header line, e.g. a header at index 2 and
						// row 1 address lore index 3.
						if (args.length == 2) {
							if (args[1].equalsIgnoreCase("hidden")) {
								Lang.removeHiddenUsageMessage(p);
								// "remove hidden" without a row number only shows the usage for
								// the hidden form.
								return false;
							}
							int row = 0;
							try {
								row = Integer.parseInt(args[1]);
							} catch (NumberFormatException exception) {
								Lang.useNumberMessage(p, args[1]);
								return false;
							}
							if (row > 0) {
								if (p.getItemInHand().hasItemMeta()) {
									if (p.getItemInHand().getItemMeta().hasLore()) {
										if (PotionTranslate.check(p.getItemInHand().getItemMeta().getLore())) {
											List<String> al = p.getItemInHand().getItemMeta().getLore();	
											int start = PotionTranslate.index(al);
											try {
												// A row past the end makes get throw
												// IndexOutOfBoundsException, which the catches below
												// turn into rowMissingMessage followed by the lore
												// size.
												if (al.get(start+row) != null) {
													String[] argsA = al.get(start+row).split(" ");
													// The first space-separated word minus "§e-" is the
													// display name, e.g. "§e-<name> ~II" gives "<name>",
													// which translate maps back before the upper-case
													// lookup by name.
													PotionEffectType pet = PotionEffectType.getByName(PotionTranslate.translate(argsA[0].replace("§e-", "")).toUpperCase());
													// Any active effect of this type is removed,
													// whatever its source.
													if (p.hasPotionEffect(pet)) {
														p.removePotionEffect(pet);
													}
													al.remove(start+row);
													// If only the lines up to the header remain, the
													// header goes too; e.g. a header at 0 with one
													// effect leaves size 1 equal to 0 + 1, so the list
													// ends up empty.
													if (al.size() == start + 1) {
														al.remove(start);
													}
													// An empty list is written as null lore, so the item
													// carries no lore at all rather than an empty one.
													if (!al.isEmpty()) {
														ItemMeta im = p.getItemInHand().getItemMeta();
														im.setLore(al);
														p.getItemInHand().setItemMeta(im);
													} else {
														ItemMeta im = p.getItemInHand().getItemMeta();
														im.setLore(null);
														p.getItemInHand().setItemMeta(im);
													}
													Lang.effectRemovedMessage(p);
												}
											} catch (ArrayIndexOutOfBoundsException e) {
												p.sendMessage(Lang.rowMissingMessage() + al.size());
											} catch(IndexOutOfBoundsException e1) {
												p.sendMessage(Lang.rowMissingMessage() + al.size());
											}
										} else {
											Lang.noEffectsMessage(p);
										}
									} else {
										Lang.noEffectsMessage(p);
									}
								} else {
									Lang.noEffectsMessage(p);
								}
							} else {
								Lang.startWithOneMessage(p);
							}
						} else if (args.length == 3) {
							// The hidden form is "remove <row> hidden"; any other third word shows
							// the usage and returns.
							if (!args[2].equalsIgnoreCase("hidden")) {
								Lang.removeHiddenUsageMessage(p);
								return false;
							}
							int row = 0;
							try {
								row = Integer.parseInt(args[1]);
							} catch (NumberFormatException exception) {
								Lang.useNumberMessage(p, args[1]);
								return false;
							}
							// The order is readEffectsREMOVE on the item as it is, then
							// removeEffect for the row, then readEffectsADD on the item then in
							// hand; row is not checked for being positive here as it is in the
							// lore form.
							NBTHandler.readEffectsREMOVE(p, p.getInventory().getItemInHand());
							NBTHandler.removeEffect(p, p.getInventory().getItemInHand(), row);
							NBTHandler.readEffectsADD(p, p.getInventory().getItemInHand());
						} else {
							Lang.removeUsageMessage(p);
						}
					} else {
						p.sendMessage(Main.prefix + Main.noperm);
					}
				} else if (args[0].equalsIgnoreCase("clear")) {
					if (p.hasPermission("itemeffects.clear")) {
						// "clear hidden" calls readEffectsREMOVE before clearEffects, and the
						// stack returned by clearEffects replaces the held item; any other second
						// word shows the hidden usage.
						if (args.length >= 2) {
							if (!args[1].equalsIgnoreCase("hidden")) {
								Lang.removeHiddenUsageMessage(p);
								return false;
							}
							NBTHandler.readEffectsREMOVE(p, p.getInventory().getItemInHand());
							ItemStack itemStack = NBTHandler.clearEffects(p, p.getInventory().getItemInHand());
							p.getInventory().setItemInHand(itemStack);
						} else {
							// The lore form of clear sends nothing when the item has no meta, no
							// lore or no header accepted by check.
							if (p.getItemInHand().hasItemMeta()) {
								if (p.getItemInHand().getItemMeta().hasLore()) {
									if (PotionTranslate.check(p.getItemInHand().getItemMeta().getLore())) {
										List<String> al = p.getItemInHand().getItemMeta().getLore();
										int size = al.size();
										int start = PotionTranslate.index(al);
										// Walks every line after the header, e.g. size 4 with the
										// header at 1 visits indices 2 and 3, and removes effects
										// only for lines starting with "§e-".
										for (int i = (start + 1); i <= (size-1); i++) {
											String s = al.get(i);
											String[] argsA = s.split(" ");
											if (argsA[0].startsWith("§e-")) {
												String effect = argsA[0].replace("§e-", "");
												PotionEffectType pet = PotionEffectType.getByName(PotionTranslate.translate(effect).toUpperCase());
												
												if (p.hasPotionEffect(pet)) {
													p.removePotionEffect(pet);
												}
											}
										}
										// Clearing the list drops every lore line, including any
										// above the header and any that are not effect lines.
										al.clear();
										ItemMeta im = p.getItemInHand().getItemMeta();
										im.setLore(al);
										p.getItemInHand().setItemMeta(im);
									}
								}
							}
						}
					} else {
						p.sendMessage(Main.prefix + Main.noperm);
					}
				} else if (args[0].equalsIgnoreCase("help")) {
					if (p.hasPermission("itemeffects.help")) {
						Lang.helpMessage(p);						
					} else {
						p.sendMessage(Main.prefix + Main.noperm);
					}
				} else if (args[0].equalsIgnoreCase("test")) {
					if (p.hasPermission("itemeffects.test")) {
						// test and test1 share the itemeffects.test permission; test calls
						// Effects.setHealth with 23 and 23, and test1 resets the player's maximum
						// health.
						Effects.setHealth(p, 23, 23);
					} else {
						p.sendMessage(Main.prefix + Main.noperm);
					}
				} else if (args[0].equalsIgnoreCase("test1")) {
					if (p.hasPermission("itemeffects.test")) {
						p.resetMaxHealth();
					} else {
						p.sendMessage(Main.prefix + Main.noperm);
					}
				} else if (args[0].equalsIgnoreCase("hiddenEffects")) {
					if (p.hasPermission("itemeffects.hiddenEffects")) {
						NBTHandler.listEffects(p, p.getInventory().getItemInHand());		
					} else {
						p.sendMessage(Main.prefix + Main.noperm);
					}
				} else if (args[0].equalsIgnoreCase("reload")) {
					if (p.hasPermission("itemeffects.reload")) {
						// Config is loaded into a new instance, then Lang.loadlang runs twice:
						// once before reloadMessage and again as the check, and only a true result
						// from the second call reloads PotionTranslate.
						Config config = new Config();
						config.load();
						Lang.loadlang();
						Lang.reloadMessage(p);
						if (!Lang.loadlang()) {
							p.sendMessage("§cWrong language in config! Use: de/en/fr/ru/tr");
						} else {
							PotionTranslate.load();
						}
						
					} else {
						p.sendMessage(Main.prefix + Main.noperm);
					}
				} else if (args[0].equalsIgnoreCase("info")) {
					if (p.hasPermission("itemeffects.info")) {
						Lang.infoMessage(p);						
					} else {
						p.sendMessage(Main.prefix + Main.noperm);
					}
				} else if (args[0].equalsIgnoreCase("store")) {
					if (p.hasPermission("itemeffects.store")) {	
						if (args.length >= 2) {
							ItemStack save = p.getInventory().getItemInHand();
							// Storing needs a name argument and a non-air held item; an existing
							// name gives itemExistsMessage, and a false result from saveItem sends
							// nothing.
							if (save != null && save.getType() != Material.AIR) {
								Storage storage = new Storage();
								if (!storage.existsItem(args[1])) {
									if (storage.saveItem(save, args[1])) {
										Lang.itemStoredMessage(p, args[1]);
									}
								} else {
									Lang.itemExistsMessage(p);
								}
							} else {
								Lang.holdItemMessage(p);
							}
						} else {
							Lang.helpMessage(p);
						}
					} else {
						p.sendMessage(Main.prefix + Main.noperm);
					}
				} else if (args[0].equalsIgnoreCase("load")) {
					if (p.hasPermission("itemeffects.load")) {

						if (args.length >= 2) {
							Storage storage = new Storage();
							// A null result means no item was stored under that name.
							ItemStack itemStack = storage.loadItem(args[1]);
							if (itemStack != null){
								if (args.length >= 3) {
									Player player = Bukkit.getPlayer(args[2]);
									if (player != null) {
										// firstEmpty returns -1 when the inventory is full, and
										// then the item is dropped at the player's location;
										// Effects.updateMainHand runs only when the item went into
										// a slot.
										int slot = player.getInventory().firstEmpty();
										if (slot !=-1){
											player.getInventory().setItem(slot,itemStack);
											Effects.updateMainHand(player);
											Lang.itemGivenMessage(p, args[2]);
										} else {
											player.getLocation().getWorld().dropItem(player.getLocation(), itemStack);
											Lang.itemDroppedAtMessage(p, args[2]);
										}
									} else {
										Lang.playerNotFoundMessage(p, args[2]);
									}
								} else {
									int slot = p.getInventory().firstEmpty();
									if (slot!=-1){
										p.getInventory().setItem(slot,itemStack);
										Effects.updateMainHand(p);
										Lang.itemAddedMessage(p);
									} else {
										p.getLocation().getWorld().dropItem(p.getLocation(), itemStack);
										Lang.itemDroppedMessage(p);
									}
								}
								
							} else {
								Lang.itemNotStoredMessage(p);
							}
						} else {
							Lang.helpMessage(p);
						}
					} else {
						p.sendMessage(Main.prefix + Main.noperm);
					}
				} else if (args[0].equalsIgnoreCase("delete")) {
					if (p.hasPermission("itemeffects.delete")) {		
						
						if (args.length >= 2) {
							Storage storage = new Storage();
							// A false result from delItem sends nothing.
							if (storage.delItem(args[1])) {
								Lang.itemDeletedMessage(p);
							} 
						} else {
							Lang.helpMessage(p);
						}
					} else {
						p.sendMessage(Main.prefix + Main.noperm);
					}
				} else if (args[0].equalsIgnoreCase("list")) {
					if (p.hasPermission("itemeffects.list")) {						
						Storage storage = new Storage();
						ArrayList<String> list = new ArrayList<String>();
						
						// The page defaults to 1; non-numbers and negative pages get
						// invalidPageMessage, while page 0 is passed to listItem.
						if (args.length >= 2) {
							int page = 1;
							try {
								page = Integer.parseInt(args[1]);
							} catch (NumberFormatException exception) {
								Lang.invalidPageMessage(p);
								return false;
							}
							if (page >= 0) {
								list = storage.listItem(page);
							} else {
								Lang.invalidPageMessage(p);
								return false;
							}
						} else {
							list = storage.listItem(1);
						}
						StringBuilder sb = new StringBuilder();
						if (list != null) {
							sb.append("§6Items:" + "\n");
							for (String s : list) {
							sb.append("§b" + "- " + "§e" + s + "\n");
							}
						} else {
							// A null list from listItem means no stored items; trim removes the
							// final newline of the item list before sending.
							sb.append(Lang.noStoredItemsMessage(p));
						}
						p.sendMessage(sb.toString().trim());
						
					} else {
						p.sendMessage(Main.prefix + Main.noperm);
					}
				} else if (args[0].equalsIgnoreCase("armor")) {
// off
				} else if (args[0].equalsIgnoreCase("transfer")) {
					if (p.hasPermission("itemeffects.transfer")) {
						// The five-argument form is transfer <effect> <amplifier> <seconds>
						// <uses>.
						if (args.length == 5) {
							if (Main.potions.containsKey(args[1])) {
								int amplifier = 0;
								int duration = 0;
								int timesUse = 0;
								try {
									amplifier = Integer.parseInt(args[2]);
									duration = Integer.parseInt(args[3]);
									timesUse = Integer.parseInt(args[4]);	
								} catch (NumberFormatException e) {
									Lang.transferNumbersMessage(p);
									Lang.transferHelp(p);
									return false;
								}
								// Duration is given in seconds and passed as ticks, e.g. 30
								// becomes 600. timesUse must be -1 or positive. The four-argument
								// form below always passes -1.
								if (duration > 0 && timesUse != 0 && timesUse > - 2) {
									ItemStack itemStack = p.getItemInHand();
									if (itemStack != null && itemStack.getType() != Material.AIR) {
										// The stack returned by transferEffectCreate replaces the
										// held item.
										p.setItemInHand(NBTHandler.transferEffectCreate(itemStack, args[1], amplifier, duration*20, timesUse));	
									} else {
										Lang.holdItemMessage(p);
									}
								} else {
									Lang.transferAboveZeroMessage(p);
								}
							} else {
								StringBuilder sb = new StringBuilder();
								boolean first = true;
								for (String s : Main.potions.keySet()) {
									if (first) {
										sb.append(s);
										first = false;
									} else {
										sb.append(", " + s);
									}
								}
								Lang.useTheseEffectsMessage(p);
								p.sendMessage(sb.toString());
							}
						} else if (args.length == 4) {
							// Same as the five-argument form but with no use count, so -1 is
							// passed.
							if (Main.potions.containsKey(args[1])) {
								int amplifier = 0;
								int duration = 0;
								try {
									amplifier = Integer.parseInt(args[2]);
									duration = Integer.parseInt(args[3]);
								} catch (NumberFormatException e) {
									Lang.transferNumbersMessage(p);
									Lang.transferHelp(p);
									return false;
								}
								if (duration > 0) {
									ItemStack itemStack = p.getItemInHand();
									if (itemStack != null && itemStack.getType() != Material.AIR) {
										p.setItemInHand(NBTHandler.transferEffectCreate(itemStack, args[1], amplifier, duration*20, -1));	
									} else {
										Lang.holdItemMessage(p);
									}
								} else {
									Lang.transferAboveZeroMessage(p);
								}
							} else {
								StringBuilder sb = new StringBuilder();
								boolean first = true;
								for (String s : Main.potions.keySet()) {
									if (first) {
										sb.append(s);
										first = false;
									} else {
										sb.append(", " + s);
									}
								}
								Lang.useTheseEffectsMessage(p);
								p.sendMessage(sb.toString());
							}
						} else {
							Lang.transferHelp(p);
						}
					} else {
						p.sendMessage(Main.prefix + Main.noperm);
					}
				} else if (args[0].equalsIgnoreCase("permission")) {
					if (p.hasPermission("itemeffects.permission")) {
						if (args.length == 2) {
							// A switch on a String compares with equals, so these words are
							// case-sensitive; "add" without a node only shows help, and argument
							// counts other than 2 or 3 send nothing.
							switch (args[1]) {
								case ("add"): 
									Lang.permissionHelp(p);
									break;
								case ("list"):
									NBTHandler.listPermissions(p, p.getItemInHand());
									break;
								case ("clear"):
									NBTHandler.clearPermissions(p, p.getItemInHand());
									break;
								default: 
									Lang.permissionHelp(p);
									break;
							}
						} else if (args.length == 3) {
							// With three arguments, only add uses args[2], as the permission node;
							// list and clear ignore it.
							switch (args[1]) {
								case ("add"): 
									NBTHandler.addPermission(p, p.getItemInHand(), args[2]);
									break;
								case ("list"):
									NBTHandler.listPermissions(p, p.getItemInHand());
									break;
								case ("clear"):
									NBTHandler.clearPermissions(p, p.getItemInHand());
									break;
								default:
									Lang.permissionHelp(p);
									break;
							}
						}
					} else {
						p.sendMessage(Main.prefix + Main.noperm);
					}
				} else if (args[0].equalsIgnoreCase("rename")) {
					if (p.hasPermission("itemeffects.rename")) {
						if (args.length > 1 && p.getItemInHand().getType() == Material.AIR) {
							Lang.holdInMainHandMessage(p);
						} else if (args.length > 1) {
							ItemStack item = p.getItemInHand();
							ItemMeta im = item.getItemMeta();
							StringBuilder sb = new StringBuilder();
							// skip the subcommand itself, keep every word of the new name
							for (int i = 1; i < args.length; i++) {
								sb.append(args[i] + " ");
							}
							// Words after "rename" are joined with single spaces and every "&"
							// becomes "§", e.g. "rename &aMy Item" sets "§aMy Item".
							im.setDisplayName(sb.toString().trim().replaceAll("&", "§"));
							item.setItemMeta(im);
							Lang.itemRenamedMessage(p);
						} else {
							Lang.renameHelp(p);
						}
					} else {
						p.sendMessage(Main.prefix + Main.noperm);
					}
				} else {
					Lang.helpMessage(p);
				}
			} else {
				Lang.helpMessage(p);
			}
		} else {
			// From the console, only "load <name> <player>" is handled; another three-argument
			// command gets the player-only message, and any other count sends nothing.
			if (args.length == 3) {
				if (args[0].equalsIgnoreCase("load")) {
					Storage storage = new Storage();
					ItemStack itemStack = storage.loadItem(args[1]);
					
					Player player = Bukkit.getPlayer(args[2]);
					// A missing item or player is logged as a warning on the server logger, and
					// messages go to the target player instead of the sender.
					if (itemStack == null) {
						Bukkit.getLogger().log(Level.WARNING, "Item " + args[1] + " not found! > Trying to add an item to the player.");
					} else if (player != null) {
						
						int slot = player.getInventory().firstEmpty();
						if (slot!=-1){
							player.getInventory().setItem(slot,itemStack);
							Lang.itemAddedMessage(player);
							Effects.updateMainHand(player);
						}else{
							player.getLocation().getWorld().dropItem(player.getLocation(), itemStack);
							Lang.itemDroppedAtMessage(player, args[2]);
						}
						
					} else {
						Bukkit.getLogger().log(Level.WARNING, "Player " + args[2] + " not found! > Trying to add an item to the player.");
					}
					
					return true;
				} else {
					sender.sendMessage(Main.prefix + "§cCommand must be sent from a player!");
				}
			}
		}
		// Every path except the console load returns false, which Bukkit treats as a failed
		// command and answers with the command's registered usage text, if any.
		return false;
	}

}
