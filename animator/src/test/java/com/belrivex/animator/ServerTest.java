package com.belrivex.animator;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.kyori.adventure.nbt.BinaryTagIO;
import net.kyori.adventure.nbt.CompoundBinaryTag;
import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the plug-in on the stand-in server before each test, with an empty storage.yml and a
 * schematic folder that all tests of a class share (the commands read it once per JVM).
 */
abstract class ServerTest {

    @TempDir
    static Path folder;

    final List<String> messages = new ArrayList<>();
    final List<String> logged = new ArrayList<>();
    Server server;

    private final Handler logHandler = new Handler() {
        @Override
        public void publish(LogRecord record) {
            logged.add(record.getMessage());
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };

    /**
     * The config.yml settings beside the schematic folder.
     */
    String settings() {
        return "  max_blocks: -1\n  no_air: false\n";
    }

    @BeforeEach
    void start() throws Exception {
        Path data = folder.resolve("plugins/Animator");
        Files.createDirectories(data);
        Files.deleteIfExists(data.resolve("storage.yml"));
        Files.writeString(data.resolve("config.yml"), "settings:\n  schematic_folder: " + folder.resolve("schematics") + "\n" + settings());
        Logger.getLogger("Animator").addHandler(logHandler);
        server = new Server(folder.toFile(), messages::add);
        server.start();
    }

    @AfterEach
    void stop() {
        server.stop();
        Logger.getLogger("Animator").removeHandler(logHandler);
    }

    void restart() throws Exception {
        server.stop();
        server.start();
    }

    /**
     * What the console prints for the line.
     */
    List<String> run(String line) {
        messages.clear();
        server.command(line);
        return new ArrayList<>(messages);
    }

    String block(int x, int y, int z) {
        return run("block " + x + " " + y + " " + z).get(0);
    }

    /**
     * Writes an MCEdit schematic of width x 1 x 1 blocks with the given ids.
     */
    static void schematic(String name, int... ids) throws IOException {
        byte[] blocks = new byte[ids.length];
        for (int i = 0; i < ids.length; i++) {
            blocks[i] = (byte) ids[i];
        }
        Files.createDirectories(folder.resolve("schematics"));
        BinaryTagIO.writer().write(CompoundBinaryTag.builder()
                .putShort("Width", (short) ids.length).putShort("Height", (short) 1).putShort("Length", (short) 1)
                .putByteArray("Blocks", blocks).putByteArray("Data", new byte[ids.length]).build(),
                folder.resolve("schematics/" + name + ".schematic"), BinaryTagIO.Compression.GZIP);
    }
}
