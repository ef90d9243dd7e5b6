/*
 * Stand-in (stubs/) for the Bukkit API's BlockPlaceEvent: a player places a block from the held stack.
 */
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.CancellableEvent;
import org.bukkit.inventory.ItemStack;

public class BlockPlaceEvent extends CancellableEvent {
    private final Player player;
    private final ItemStack itemInHand;

    public BlockPlaceEvent(Player player, ItemStack itemInHand) {
        this.player = player;
        this.itemInHand = itemInHand;
    }

    public Player getPlayer() {
        return player;
    }

    public ItemStack getItemInHand() {
        return itemInHand;
    }
}
