/*
 * Stand-in (stubs/) for the Bukkit API's PlayerItemBreakEvent: the held item breaks.
 */
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerItemBreakEvent extends PlayerEvent {
    private final ItemStack broken;

    public PlayerItemBreakEvent(Player player, ItemStack broken) {
        super(player);
        this.broken = broken;
    }

    public ItemStack getBrokenItem() {
        return broken;
    }
}
