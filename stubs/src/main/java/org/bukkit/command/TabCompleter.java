/*
 * Stand-in (stubs/) for the Bukkit API's TabCompleter; null hands completion back to the server.
 */
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {

    List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args);
}
