/*
 * Stand-in (stubs/) for the Bukkit API's CommandSender: whoever sends commands and gets messages.
 */
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);

    String getName();

    boolean hasPermission(String name);
}
