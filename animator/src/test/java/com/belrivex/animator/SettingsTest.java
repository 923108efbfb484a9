/*
 * Runs the plug-in with max_blocks set to 2 and no_air set to true, and checks a single paste
 * against both settings.
 */
package com.belrivex.animator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * settings.max_blocks and settings.no_air, read by PasteSchematic.
 */
class SettingsTest extends ServerTest {

    @Override
    String settings() {
        return "  max_blocks: 2\n  no_air: true\n";
    }

    @Test
    void airLeavesTheWorldsBlockAndThePasteStopsAtTheLimit() throws Exception {
        // The ids along x are 0, 3, 3 and 3. The air at x 0 is skipped, so that block keeps 7. The
        // 3s at x 1 and x 2 use up the limit of 2, and x 3 stays 0.
        schematic("wall", 0, 3, 3, 3);
        run("setblock 0 64 0 7");
        run("animator paste wall world 0 64 0");

        assertEquals("7", block(0, 64, 0));
        assertEquals("3", block(1, 64, 0));
        assertEquals("3", block(2, 64, 0));
        assertEquals("0", block(3, 64, 0));
        assertTrue(logged.contains("The maximum of blocks of 2 that can be pasted has been reached"));
    }
}
