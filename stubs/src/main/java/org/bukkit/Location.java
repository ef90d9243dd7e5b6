/*
 * Stand-in (stubs/) for the Bukkit API's Location: a place in the stand-in's one world. Nothing in
 * the plug-in reads coordinates, so the stand-in keeps only the world.
 */
package org.bukkit;

public class Location {
    private final World world;

    public Location(World world) {
        this.world = world;
    }

    public World getWorld() {
        return world;
    }
}
