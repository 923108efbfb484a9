// Stand-in for the server API: a world is its name and the blocks set in it; all others are air.
package org.bukkit;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

public class World {

    private final String name;
    private final Map<List<Integer>, Block> blocks = new HashMap<>();

    World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(List.of(x, y, z), position -> new Block(x, y, z));
    }

    Collection<Block> getBlocks() {
        return blocks.values();
    }
}
