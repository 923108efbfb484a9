package com.belrivex.animator.object;

import java.io.Serializable;

import org.bukkit.World;

/**
 * Phases are ordered only by file name. World and coordinates play no part in comparison.
 */
public class Phase implements Comparable<Phase>, Serializable {

    private final String FILE;
    private final World WORLD;
    private final int X;
    private final int Y;
    private final int Z;

    public Phase(final String FILE, final World WORLD, final int X, final int Y, final int Z) {
        this.FILE = FILE;
        this.WORLD = WORLD;
        this.X = X;
        this.Y = Y;
        this.Z = Z;
    }

    public String getFile() {
        return FILE;
    }

    public World getWorld() {
        return WORLD;
    }

    public int getX() {
        return X;
    }

    public int getY() {
        return Y;
    }

    public int getZ() {
        return Z;
    }

    @Override
    public int compareTo(Phase phase) {
        // Ascending file-name order. A null file throws NullPointerException.
        return FILE.compareTo(phase.getFile());
    }

    @Override
    public String toString() {
        return FILE + ": world:" + WORLD.getName() + " x:" + X + " y:" + Y + " z:" + Z;
    }
}
