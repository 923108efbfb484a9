/*
 * Exercises paste, loop, cancelloop and animation with a two-block wall and a two-phase door. Each
 * test reads back the block at 0 64 0 after set numbers of scheduler ticks. A loop keeps pasting
 * its phases until it is cancelled by task id, while an animation pastes each phase once and then
 * ends. Stored loops and animations replay after a restart. A bad schematic name, world or number
 * is reported and pastes nothing.
 */
package com.belrivex.animator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PasteTest extends ServerTest {

    @BeforeEach
    void schematics() throws Exception {
        // The wall is 2 by 1 by 1, with ids 4 and 5 along x, so a paste at 5 64 5 sets 5 64 5 to 4
        // and 6 64 5 to 5.
        schematic("wall", 4, 5);
        schematic("door_1", 1);
        schematic("door_2", 2);
    }

    /**
     * Runs the line and returns the task id its answer ends with.
     */
    private int taskId(String line) {
        String answer = run(line).get(0);
        // Takes the text after the last colon, so an answer ending in taskid:7 gives 7. Text that
        // is not a number there throws NumberFormatException.
        return Integer.parseInt(answer.substring(answer.lastIndexOf(':') + 1));
    }

    /**
     * The id at 0 64 0 after each of the given numbers of ticks.
     */
    private String pasted(int... ticks) {
        StringBuilder ids = new StringBuilder();
        for (int tick : ticks) {
            run("tick " + tick);
            ids.append(block(0, 64, 0));
        }
        return ids.toString();
    }

    @Test
    void pastePutsTheSchematicsBlocksAtThePosition() {
        assertEquals(List.of("Pasted wall at x:5 y:64 z:5 world:world"), run("animator paste wall world 5 64 5"));
        assertEquals("4", block(5, 64, 5));
        assertEquals("5", block(6, 64, 5));
    }

    @Test
    void pasteErrorsChangeNothing() {
        assertEquals(List.of("Error: Schematic nosuch.schematic does not exist."), run("animator paste nosuch world 0 64 0"));
        assertEquals(List.of("Error: World nether does not exist."), run("animator paste wall nether 0 64 0"));
        assertEquals(List.of("Error: Coordinates x:0 y:up z:0 must be numbers."), run("animator paste wall world 0 up 0"));
        assertEquals("0", block(0, 64, 0));
    }

    @Test
    void aLoopPastesFromTheHighestNameOnUntilCancelled() {
        int taskId = taskId("animator loop door_ 1 world 0 64 0");
        // At a period of 1 the loop pastes door_2, then door_1, then wraps round to door_2 again.
        assertEquals("212", pasted(1, 1, 1));
        assertEquals(List.of("Loops that are currently registered as running:",
                "Name:null taskid:" + taskId + " in world:world at x:0 y:64 z:0"), run("animator cancelloop"));

        assertEquals(List.of("The loop with taskid:" + taskId + " has been cancelled."), run("animator cancelloop " + taskId));
        // Clears the last pasted id, so a 0 after three more ticks shows that the cancelled task
        // no longer pastes.
        run("setblock 0 64 0 0");
        assertEquals("0", pasted(3));
        // Cancelling removes the task from the running list, so a second cancel of the same id and
        // a bare cancelloop both find nothing.
        assertEquals(List.of("Error: No loop with taskid:" + taskId + " has been registered."), run("animator cancelloop " + taskId));
        assertEquals(List.of("Error: There are currently no loops registered as running."), run("animator cancelloop"));
    }

    @Test
    void anAnimationPastesEachPhaseOnceThenEnds() {
        run("animator animation door_ 2 world 0 64 0");
        // Reads fall after ticks 1, 2 and 4. The period of 2 keeps door_2 through tick 2, and
        // door_1 is pasted at tick 3.
        assertEquals("221", pasted(1, 1, 2));
        run("setblock 0 64 0 0");
        // Ten more ticks paste nothing, so the task ended after its last phase.
        assertEquals("0", pasted(10));
    }

    @Test
    void storedLoopsAndAnimationsPlayAfterARestart() throws Exception {
        // Both names are stored over the same door_ phases and differ only in how they play.
        run("animator createloop flag door_ world 0 64 0");
        run("animator createanimation door door_ world 0 64 0");
        restart();

        int taskId = taskId("animator playloop flag 1");
        assertEquals("21", pasted(1, 1));
        run("animator cancelloop " + taskId);
        run("animator playanimation door 1");
        assertEquals("21", pasted(1, 1));
        run("setblock 0 64 0 0");
        assertEquals("0", pasted(5));

        assertEquals(List.of("Error: Loop nosuch does not exist. Registered loops:", "flag"), run("animator playloop nosuch 1"));
        assertEquals(List.of("Error: Animation nosuch does not exist. Registered animations:", "door"), run("animator playanimation nosuch 1"));
        // A tick count that is not a number is rejected, and the error names that value.
        assertTrue(run("animator playloop flag soon").get(0).startsWith("Error: Ticks:soon"));
    }
}
