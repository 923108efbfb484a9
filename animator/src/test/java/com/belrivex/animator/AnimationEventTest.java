/*
 * Checks that an animation event binds an animation to the block the player looks at, so a press
 * of that block plays it; that faulty command input binds nothing; and that a binding outlives a
 * restart until it is deleted. Each test starts with a door animation of two one-block schematics
 * at 0 64 0, and with a block of id 77 at 3 64 3 that the player is looking at.
 */
package com.belrivex.animator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.event.block.BlockRedstoneEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AnimationEventTest extends ServerTest {

    @BeforeEach
    void doorAndButton() throws Exception {
        schematic("door_1", 1);
        schematic("door_2", 2);
        run("animator createanimation door door_ world 0 64 0");
        run("setblock 3 64 3 77");
        // The event is bound to the block the player looks at, so this look has to come before
        // createanimationevent runs.
        run("look 3 64 3");
    }

    /**
     * The id at 0 64 0 after 1, 2 and 3 ticks.
     */
    private String played() {
        StringBuilder ids = new StringBuilder();
        for (int tick = 0; tick < 3; tick++) {
            run("tick 1");
            ids.append(block(0, 64, 0));
        }
        return ids.toString();
    }

    @Test
    void aPressOfTheBoundButtonPlaysTheAnimation() {
        assertEquals(List.of("Created animation event opendoor with animation:door at ticks:2"), run("animator createanimationevent opendoor door 2"));
        // A press at a block with no event bound to it plays nothing.
        run("press 4 64 4");
        // A current that falls from 15 to 0 on the bound block must not start the animation,
        // because the listener plays only when the current rises from 0.
        server.getPluginManager().callEvent(new BlockRedstoneEvent(Bukkit.getWorld("world").getBlockAt(3, 64, 3), 15, 0));
        assertEquals("000", played());

        run("press 3 64 3");
        // With a period of 2 ticks, the first tick pastes door_2, the second leaves it in place
        // and the third pastes door_1, giving 2, 2, 1.
        assertEquals("221", played());
    }

    @Test
    void createAnimationEventErrors() {
        // This sender has every permission but is not a Player, so the refusal comes from the
        // player-only check and not from a permission check.
        CommandSender console = new CommandSender() {
            @Override
            public void sendMessage(String message) {
                messages.add(message);
            }

            @Override
            public boolean hasPermission(String permission) {
                return true;
            }
        };
        server.dispatch(console, "animator createanimationevent opendoor door 2");
        assertEquals(List.of("Error: Only players can execute this command."), messages);

        assertEquals(List.of("Error: Animation nosuch does not exist. Registered animations:", "door"), run("animator createanimationevent opendoor nosuch 2"));
        assertEquals(List.of("Error: Ticks:soon must be a number."), run("animator createanimationevent opendoor door soon"));
        // The player now looks at air, id 0, which cannot take an event.
        run("look 0 0 0");
        assertTrue(run("animator createanimationevent opendoor door 2").get(0).startsWith("Error: You are currently looking at a block with ID:0."));
        run("press 3 64 3");
        // None of the failed commands bound an event, so the press pastes nothing.
        assertEquals("000", played());
    }

    @Test
    void anEventIsBoundAcrossARestartUntilDeleted() throws Exception {
        run("animator createanimationevent opendoor door 1");
        restart();
        run("press 3 64 3");
        // At a period of 1 the event plays door_2 and then door_1. The third read is still 1
        // because each phase is pasted only once.
        assertEquals("211", played());

        assertEquals(List.of("Animation event opendoor has been deleted."), run("animator deleteanimationevent opendoor"));
        // Clears the id left by the earlier play, so a 0 after the press shows that nothing was
        // pasted.
        run("setblock 0 64 0 0");
        run("press 3 64 3");
        assertEquals("000", played());
    }
}
