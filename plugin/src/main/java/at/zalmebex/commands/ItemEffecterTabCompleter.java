/*
 * Completes arguments by position: the first word gets the subcommand list, and after cmd the
 * second, third and fourth words each get one placeholder; anything else, or a sender lacking the
 * permission, gets null, which hands completion back to the server.
 */
package at.zalmebex.commands;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/**
 * Supplies tab completions for /itemeffecter. The first argument lists subcommands, and cmd's
 * arguments get placeholders.
 */
public class ItemEffecterTabCompleter implements org.bukkit.command.TabCompleter {

    final String[] commands = {"armor", "cmd"};

    @Override
    public List<String> onTabComplete(CommandSender commandSender, Command command, String s, String[] args) {

        if (!commandSender.hasPermission("itemeffects.tabcompleter")) {
            return null;
        }

        // Lengths 0 and 1 both mean the first word is being typed; the list is not narrowed by
        // what was typed.
        if (args.length <= 1) {
            return Arrays.asList(commands);
        }

        if (args[0].equalsIgnoreCase("cmd")) {
            if (args.length == 2) {
                return Collections.singletonList("<COMMAND>");
            }
            if (args.length == 3) {
                return Collections.singletonList("<COOLDOWN>");
            }
            if (args.length == 4) {
                return Collections.singletonList("<EVENTS>");
            }
        }
        return null;
    }
}
