/*
 * Supplies tab-completion suggestions for a plugin command, chosen by how many arguments are typed
 * and by the first argument lowercased. A sender without the itemeffects.tabcompleter permission
 * gets null. The first argument gets the fixed subcommand list. Later positions get fixed hint
 * words, a placeholder in angle brackets, or one of the two shared static lists. No suggestion is
 * filtered by the text already typed.
 */
package at.zalmebex.commands;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class TabCompleter implements org.bukkit.command.TabCompleter {

    /**
     * Offered whole for the first argument. The switch below matches args[0] after lowercasing, so
     * "hiddenEffects", "help", "info", "list", "reload", "rename" and "store" reach the default
     * case and get no further suggestions.
     */
    final String[] commands = {"add", "clear", "delete", "help", "hiddenEffects", "info", "list", "load", "permission", "reload", "rename", "remove", "store", "transfer"};

    final String[] levelOrHide = {"1-255", "hide"};
    final String[] hide = {"hide"};

    final String[] permission = {"add", "clear", "list"};

    final String[] rows = {"1-..."};
    final String[] hidden = {"hidden"};

    /**
     * Returned as the same instance for the effect-name position of "add" and "transfer". Nothing
     * in this class fills it, so an empty list gives no suggestions.
     */
    public static List<String> effects = new ArrayList<>();

    /**
     * Likewise returned as-is for the second argument of "load" and "delete".
     */
    public static List<String> storage = new ArrayList<>();

    @Override
    public List<String> onTabComplete(CommandSender commandSender, Command command, String s, String[] args) {

        if (!commandSender.hasPermission("itemeffects.tabcompleter")) {
            // A null return lets Bukkit fall back to its default completion, which lists online
            // player names.
            return null;
        }

        // args holds the word being typed as its last element, so length 1 means the subcommand is
        // still being typed; for example "/cmd ad" gives ["ad"] and the full list.
        if (args.length <= 1) {
            return Arrays.asList(commands);
        }

        // ItemEffects args
        final String lowerCase = args[0].toLowerCase();
        switch (lowerCase) {
            case "add":
                if (args.length == 2) {
                    return effects;
                } else if (args.length == 3) {
                    return Arrays.asList(levelOrHide);
                } else if (args.length == 4) {
                    return Arrays.asList(hide);
                }
                break;
            case "transfer":
                if (args.length == 2) {
                    return effects;
                }
                if (args.length == 3) {
                    return Collections.singletonList("<AMPLIFIER>");
                }
                if (args.length == 4) {
                    return Collections.singletonList("<DURATION>");
                }
                if (args.length == 5) {
                    return Collections.singletonList("<TIME_USE>");
                }
                break;
            case "remove":
                if (args.length == 2) {
                    return Arrays.asList(rows);
                }
                else if (args.length == 3) {
                    return Arrays.asList(hidden);
                }
                break;
            case "permission":
                if (args.length == 2) {
                    return Arrays.asList(permission);
                }
                // Only "permission add" takes a third word; "clear" and "list" end after the
                // second.
                if (args.length == 3 && args[1].equalsIgnoreCase("add")) {
                    return Collections.singletonList("<PERMISSION>");
                }
                break;
            case "clear":
                if (args.length == 2) {
                    return Arrays.asList(hidden);
                }
                break;
            case "load":
            case "delete":
                if (args.length == 2) {
                    return storage;
                }
                break;
            default:
                return null;
        }
        return null;
    }
}
