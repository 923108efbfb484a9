// Stand-in for the schematic library: thrown for a schematic whose data is not what its format needs.
package com.sk89q.worldedit.world;

public class DataException extends Exception {

    public DataException(String message) {
        super(message);
    }
}
