/*
 * Handles the itemeffecter command for players: with no arguments it opens the item GUI, with
 * "armor" it opens the armor GUI, and with "cmd" it attaches a command trigger to the held item
 * through NBTHandler. Any other argument shows help. Each path checks its own permission, and some
 * also check a feature flag in Main. Returning false on denied or malformed input makes Bukkit
 * also show the command's registered usage.
 */
package at.zalmebex.commands;

import at.zalmebex.gui.Gui;
import at.zalmebex.main.Lang;
import at.zalmebex.main.Main;
import at.zalmebex.main.NBTHandler;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ItemEffecterCommand implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			// The caller needs at least one of these four permissions to reach any branch. Each
			// branch then checks its own permission.
			if (sender.hasPermission("itemeffects.itemeffecter.item") || sender.hasPermission("itemeffects.itemeffecter.armor") || sender.hasPermission("itemeffects.itemeffecter.entitysummon") || sender.hasPermission("itemeffects.itemeffecter.execmds")) {
				if (args.length == 0) {
					if (sender.hasPermission("itemeffects.itemeffecter.item")) {
						if (Main.itemeffecter) {
							// Servers whose version string starts with v1_8 get a refusal message
							// instead of the GUI.
							if (Main.version.startsWith("v1_8")) {
								p.sendMessage(Main.prefix + "§4§lThe Item-Effecter is not supported in this server version!");
								p.sendMessage(Main.prefix + "§6If you want to use this in the current version too, inform us on our discord: https://chat.plugin.example");
							} else {
								Gui.opengui(p);
							}
						} else {
							Lang.featureDisabledMessage(p);
						}
					} else {
						p.sendMessage(Main.prefix + Main.noperm);
						return false;
					}
				} else if (args.length == 1 && args[0].equalsIgnoreCase("armor")) {
					if (sender.hasPermission("itemeffects.itemeffecter.armor")) {
						if (Main.itemeffecterarmor) {
							Gui.openArmorgui(p);
						}
					} else {
						p.sendMessage(Main.prefix + Main.noperm);
						return false;
					}
				} else if (args[0].equalsIgnoreCase("cmd")) {
					if (sender.hasPermission("itemeffects.itemeffecter.execmds")) {
						// With two args the cooldown stays 0 and events stays empty, so the
						// usage text below is sent and nothing is added to the item.
						if (args.length == 4 || args.length == 2) {
							String referencedCommand = args[1];
							int cooldown = 0;
							String events = "";
							if (args.length == 4) {
								try {
									// Example: "/itemeffecter cmd spawn 20 RIGHT_CLICK" gives
									// cooldown 20 and events "RIGHT_CLICK", while "abc" as the
									// cooldown stops here with an error.
									cooldown = Integer.parseInt(args[2]);
								} catch (Exception e) {
									p.sendMessage(Main.prefix + "§cThe cooldown must be a number!");
									return false;
								}
								events = args[3];
							}
							if (events.isEmpty()) {
								p.sendMessage(Main.prefix + "§cUsage: /itemeffecter cmd <referenced-cmd> <cooldown> <events>");
								p.sendMessage(Main.prefix + "For more info read the docs: https://docs.plugin.example/wiki/EXE_Commands");
								p.sendMessage(Main.prefix + "This feature is experimental!");
								return false;
							}
							// The command is added to the item in the main hand, with the cooldown
							// passed as text, so 20 becomes "20".
							NBTHandler.addExeCommand(p, p.getItemInHand(), referencedCommand, events, cooldown + "");
						} else {
							p.sendMessage(Main.prefix + "§cUsage: /itemeffecter cmd <referenced-cmd> <cooldown> <events>");
							return false;
						}
					} else {
						p.sendMessage(Main.prefix + Main.noperm);
						return false;
					}
				} else {
					// Any other first argument, or "armor" followed by more arguments, lands here
					// and prints the help text.
					Lang.itemEffecterHelpMessage(p);
				}
			} else {
				p.sendMessage(Main.prefix + Main.noperm);
				return false;
			}
			return true;
		}
		// Senders that are not players, such as the console, get no reply, and the command still
		// counts as handled.
		return true;
	}

}
