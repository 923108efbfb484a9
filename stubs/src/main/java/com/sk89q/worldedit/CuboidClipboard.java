// Stand-in for the schematic library: the block ids of a schematic, pasted into a world.
package com.sk89q.worldedit;

public class CuboidClipboard {

    private final int width;
    private final int height;
    private final int length;
    private final byte[] blocks;
    private final Vector offset;

    /**
     * blocks holds the id of the block at x, y, z at the index (y * length + z) * width + x.
     */
    public CuboidClipboard(int width, int height, int length, byte[] blocks, Vector offset) {
        this.width = width;
        this.height = height;
        this.length = length;
        this.blocks = blocks;
        this.offset = offset;
    }

    /**
     * Sets every block at the position plus the offset; with noAir, blocks of id 0 are left out.
     */
    public void place(EditSession editSession, Vector position, boolean noAir) throws MaxChangedBlocksException {
        for (int y = 0; y < height; y++) {
            for (int z = 0; z < length; z++) {
                for (int x = 0; x < width; x++) {
                    int typeId = blocks[(y * length + z) * width + x] & 0xFF;
                    if (!noAir || typeId != 0) {
                        editSession.setBlock(position.x + offset.x + x, position.y + offset.y + y,
                                position.z + offset.z + z, typeId);
                    }
                }
            }
        }
    }
}
