/*
 * Stand-in (stubs/) for the Bukkit API's EntityDropItemEvent: a mob drops an item.
 */
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.event.CancellableEvent;

public class EntityDropItemEvent extends CancellableEvent {
    private final Entity entity;
    private final Item drop;

    public EntityDropItemEvent(Entity entity, Item drop) {
        this.entity = entity;
        this.drop = drop;
    }

    public Entity getEntity() {
        return entity;
    }

    public Item getItemDrop() {
        return drop;
    }
}
