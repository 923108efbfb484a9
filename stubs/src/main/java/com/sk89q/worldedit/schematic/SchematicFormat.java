// Stand-in for the schematic library: reads MCEdit .schematic files, gzip-compressed NBT read
// through adventure-nbt.
package com.sk89q.worldedit.schematic;

import com.sk89q.worldedit.CuboidClipboard;
import com.sk89q.worldedit.Vector;
import com.sk89q.worldedit.world.DataException;

import java.io.File;
import java.io.IOException;

import net.kyori.adventure.nbt.BinaryTag;
import net.kyori.adventure.nbt.BinaryTagIO;
import net.kyori.adventure.nbt.ByteArrayBinaryTag;
import net.kyori.adventure.nbt.CompoundBinaryTag;
import net.kyori.adventure.nbt.ShortBinaryTag;

public final class SchematicFormat {

    public static final SchematicFormat MCEDIT = new SchematicFormat();

    private SchematicFormat() {
    }

    /**
     * Reads Width, Height, Length, Blocks and the optional WEOffsetX/Y/Z; Data is not read.
     */
    public CuboidClipboard load(File file) throws IOException, DataException {
        // Unlike the library's MCEdit reader, this stub does not require a Materials tag of Alpha,
        // and it reads no AddBlocks tag for block ids above 255.
        CompoundBinaryTag schematic = BinaryTagIO.unlimitedReader().read(file.toPath(), BinaryTagIO.Compression.GZIP);
        int width = size(schematic, "Width");
        int height = size(schematic, "Height");
        int length = size(schematic, "Length");
        BinaryTag blocks = schematic.get("Blocks");
        if (!(blocks instanceof ByteArrayBinaryTag)) {
            throw new DataException("Schematic has no Blocks tag");
        }
        if (((ByteArrayBinaryTag) blocks).size() != width * height * length) {
            throw new DataException("Blocks does not hold " + width + "x" + height + "x" + length + " blocks");
        }
        Vector offset = new Vector(schematic.getInt("WEOffsetX"), schematic.getInt("WEOffsetY"), schematic.getInt("WEOffsetZ"));
        return new CuboidClipboard(width, height, length, ((ByteArrayBinaryTag) blocks).value(), offset);
    }

    private static int size(CompoundBinaryTag schematic, String name) throws DataException {
        BinaryTag tag = schematic.get(name);
        if (!(tag instanceof ShortBinaryTag)) {
            throw new DataException("Schematic has no " + name + " tag");
        }
        return ((ShortBinaryTag) tag).value();
    }
}
