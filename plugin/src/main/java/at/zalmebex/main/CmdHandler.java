/*
 * Runs a repeating synchronous task that checks each online player's main-hand item, off-hand item
 * and armor for stored exec commands on every pass. For each item that has commands, NBTHandler
 * filters them for the matching holding or wearing event, and Main.executeCommand runs the result
 * at the player's location. startCmd stores the scheduler's task id, and stopCmd cancels that id.
 */
package at.zalmebex.main;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CmdHandler {
	
	/**
	 * Holds the id returned by the scheduler in startCmd; it stays 0 until startCmd runs.
	 */
	private static int taskId = 0;

	public static void startCmd() {
		// A delay of 0 starts the first pass right away; later passes follow every
		// Main.commandExecutionRateInTicks ticks.
		taskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.plugin, new Runnable() {

			@Override
			public void run() {
				// Raises the shared pass counter once per run, before any player is checked.
				NBTHandler.exePasses++;
				for (Player player : Bukkit.getOnlinePlayers()) {
					ItemStack mainItem = player.getItemInHand();
					if(NBTHandler.itemHasExeCommand(mainItem)) {
						List<String> exe = NBTHandler.readExeCommands(mainItem);
						if(!exe.isEmpty()) {
							Main.executeCommand(player, NBTHandler.handleExeCommands(exe, CustomEvent.HOLDING_MAINHAND, mainItem), "HOLDING_MAINHAND", player.getLocation(), player.getLocation());
						}
					}
					ItemStack offItem = null;
					// Off hands do not exist on v1_8, so getItemInOffHand is only called on newer
					// versions.
					if(!Main.version.startsWith("v1_8")) {
						offItem = player.getInventory().getItemInOffHand();
						if(NBTHandler.itemHasExeCommand(offItem)) {
							List<String> exe = NBTHandler.readExeCommands(offItem);
							if(!exe.isEmpty()) {
								Main.executeCommand(player, NBTHandler.handleExeCommands(exe, CustomEvent.HOLDING_OFFHAND, offItem), "HOLDING_OFFHAND", player.getLocation(), player.getLocation());
							}
						}
					}
					// Each armor piece is checked on its own, so two pieces with commands both
					// fire in the same pass.
					for(ItemStack itemstack : player.getInventory().getArmorContents()) {
						if(NBTHandler.itemHasExeCommand(itemstack)) {
							List<String> exe = NBTHandler.readExeCommands(itemstack);
							if(!exe.isEmpty()) {
								Main.executeCommand(player, NBTHandler.handleExeCommands(exe, CustomEvent.WEARING_ARMOR, itemstack), "WEARING_ARMOR", player.getLocation(), player.getLocation());
							}
						}
					}
				}
			}
		}, 0, Main.commandExecutionRateInTicks);
	}
	
	public static void stopCmd() {
		Bukkit.getScheduler().cancelTask(taskId);
	}
	
}
