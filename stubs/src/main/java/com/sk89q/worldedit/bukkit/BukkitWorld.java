// Stand-in for the schematic library: the server's world, as an edit session sets its blocks.
package com.sk89q.worldedit.bukkit;

import org.bukkit.World;

public class BukkitWorld {

    private final World world;

    public BukkitWorld(World world) {
        this.world = world;
    }

    public void setBlockType(int x, int y, int z, int typeId) {
        world.getBlockAt(x, y, z).setTypeId(typeId);
    }
}
