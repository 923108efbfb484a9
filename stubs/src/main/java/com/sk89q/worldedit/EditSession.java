// Stand-in for the schematic library: sets blocks in a world and counts them against a limit.
package com.sk89q.worldedit;

import com.sk89q.worldedit.bukkit.BukkitWorld;

public class EditSession {

    private final BukkitWorld world;
    private final int maxBlocks;
    private int changed;

    /**
     * A negative maxBlocks sets no limit.
     */
    public EditSession(BukkitWorld world, int maxBlocks) {
        this.world = world;
        this.maxBlocks = maxBlocks;
    }

    void setBlock(int x, int y, int z, int typeId) throws MaxChangedBlocksException {
        if (maxBlocks >= 0 && changed >= maxBlocks) {
            throw new MaxChangedBlocksException(maxBlocks);
        }
        world.setBlockType(x, y, z, typeId);
        changed++;
    }
}
