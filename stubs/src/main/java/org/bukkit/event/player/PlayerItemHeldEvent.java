/*
 * Stand-in (stubs/) for the Bukkit API's PlayerItemHeldEvent: the player changes the held slot; the hand still holds the old one.
 */
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerItemHeldEvent extends PlayerEvent {
    private final int current;

    public PlayerItemHeldEvent(Player player, int current) {
        super(player);
        this.current = current;
    }

    public int getNewSlot() {
        return current;
    }
}
