// Stand-in for the server API: the block types the plug-in names, with their block ids.
package org.bukkit;

public enum Material {
    AIR(0),
    LEVER(69),
    STONE_PLATE(70),
    WOOD_PLATE(72),
    STONE_BUTTON(77),
    WOOD_BUTTON(143),
    GOLD_PLATE(147),
    IRON_PLATE(148);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
