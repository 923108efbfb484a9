package com.belrivex.animator.object;

import java.io.Serializable;

import org.bukkit.World;

// Holder for the file, world and location of a paste
/**
 * Phases are ordered only by file name. World and coordinates play no part in comparison.
 */
public class Phase implements Comparable<Phase>, Serializable {
    
    /**
     * All fields are final, so a phase never changes after construction.
     */
    private final String FILE;
    private final World WORLD;
    private final int X;
    private final int Y;
    private final int Z;
    
    public Phase(String file, World world, int x, int y, int z) {
        this.FILE = file;
        this.WORLD = world;
        this.X = x;
        this.Y = y;
        this.Z = z;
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
    
    // For sorting
    @Override
    public int compareTo(Phase phase) {
        // Ascending file-name order. A null file throws NullPointerException.
        // Orders by file name alone, comparing characters, so "10.schematic" sorts before
        // "2.schematic". Phases with the same file compare as equal whatever their location.
        return this.FILE.compareTo(phase.getFile());
    }
    
    @Override
    public String toString() {
        return this.FILE + ": world:" + this.WORLD.getName() + " x:" + this.X + 
                " y:" + this.Y + " z:" + this.Z;
    }
    
}
