// Stand-in for the server API: the static entry point to the worlds and the scheduler.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

    private static final Map<String, World> WORLDS = new HashMap<>();
    private static final BukkitScheduler SCHEDULER = new BukkitScheduler();

    private Bukkit() {
    }

    /**
     * Creates an empty world, replacing any loaded world of that name.
     */
    public static World createWorld(String name) {
        World world = new World(name);
        WORLDS.put(name, world);
        return world;
    }

    /**
     * Returns null for a world that is not loaded.
     */
    public static World getWorld(String name) {
        return WORLDS.get(name);
    }

    public static BukkitScheduler getScheduler() {
        return SCHEDULER;
    }
}
