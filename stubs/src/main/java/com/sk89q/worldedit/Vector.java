// Stand-in for the schematic library: a block position.
package com.sk89q.worldedit;

public class Vector {

    final int x;
    final int y;
    final int z;

    public Vector(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
