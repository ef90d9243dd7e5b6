/*
 * Stand-in (stubs/) for the Bukkit API's Entity: type, name and place. As on a server an entity is a
 * command sender; only players get messages and permissions.
 */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Entity implements CommandSender {
    private final EntityType type;
    private final String name;
    private final Location location;

    public Entity(EntityType type, String name, Location location) {
        this.type = type;
        this.name = name;
        this.location = location;
    }

    public EntityType getType() {
        return type;
    }

    @Override
    public String getName() {
        return name;
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public void sendMessage(String message) {
    }

    @Override
    public boolean hasPermission(String name) {
        return false;
    }
}
