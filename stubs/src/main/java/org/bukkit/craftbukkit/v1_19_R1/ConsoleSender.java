/*
 * Stand-in (stubs/): the server console as a command sender; its messages are printed as
 * "[Console] text" and it holds every permission.
 */
package org.bukkit.craftbukkit.v1_19_R1;

import java.io.PrintStream;

import org.bukkit.command.ConsoleCommandSender;

public class ConsoleSender implements ConsoleCommandSender {
    private final PrintStream out;

    public ConsoleSender(PrintStream out) {
        this.out = out;
    }

    @Override
    public void sendMessage(String message) {
        for (String line : message.split("\n", -1)) {
            out.println("[Console] " + line);
        }
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }

    @Override
    public boolean hasPermission(String name) {
        return true;
    }
}
