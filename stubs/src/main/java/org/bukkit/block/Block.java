// Stand-in for the server API: one block of a world, known by its position and type id.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {

    private final int x;
    private final int y;
    private final int z;
    private int typeId;

    public Block(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    /**
     * The material of the type id; a type this stand-in has no constant for reads as AIR.
     */
    public Material getType() {
        for (Material material : Material.values()) {
            if (material.getId() == typeId) {
                return material;
            }
        }
        return Material.AIR;
    }
}
