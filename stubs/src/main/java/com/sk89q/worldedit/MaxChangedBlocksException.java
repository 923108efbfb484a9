// Stand-in for the schematic library: thrown when an edit would change more blocks than its limit.
package com.sk89q.worldedit;

public class MaxChangedBlocksException extends Exception {

    public MaxChangedBlocksException(int maxBlocks) {
        super("Max. # of blocks changed reached (" + maxBlocks + ")");
    }
}
