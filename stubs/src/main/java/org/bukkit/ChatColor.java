/*
 * Stand-in (stubs/) for the Bukkit API's ChatColor: the colours the plug-in uses, each written as
 * the § code that Minecraft reads.
 */
package org.bukkit;

public enum ChatColor {
    GOLD('6'), GREEN('a'), RED('c'), YELLOW('e'), WHITE('f');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "§" + code;
    }
}
