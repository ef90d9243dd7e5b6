/*
 * Stand-in (stubs/) for the Bukkit API's PluginCommand: a command that plugin.yml declares, run by
 * the executor the plug-in sets. As on a server, a false result sends the usage text, and a
 * disabled plug-in's command is refused.
 */
package org.bukkit.command;

import java.util.List;

import org.bukkit.plugin.Plugin;

public class PluginCommand extends Command {
    private final Plugin owner;
    private CommandExecutor executor;
    private TabCompleter completer;

    public PluginCommand(String name, String usage, Plugin owner) {
        super(name, usage);
        this.owner = owner;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public void setTabCompleter(TabCompleter completer) {
        this.completer = completer;
    }

    public Plugin getPlugin() {
        return owner;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        if (!owner.isEnabled() || executor == null) {
            sender.sendMessage("Cannot execute command '" + label + "' in plugin " + owner.getName() + " - plugin is disabled.");
            return true;
        }
        boolean success = executor.onCommand(sender, this, label, args);
        if (!success && !getUsage().isEmpty()) {
            for (String line : getUsage().replace("<command>", label).split("\n")) {
                sender.sendMessage(line);
            }
        }
        return success;
    }

    /** The completer's answer, or null when there is none, so the server offers player names. */
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        if (completer == null || !owner.isEnabled()) {
            return null;
        }
        return completer.onTabComplete(sender, this, alias, args);
    }
}
