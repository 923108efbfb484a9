/*
 * Covers the command surface: the subcommand list that a bare or unknown subcommand prints, the
 * refusal of a player without permission, and how stored loops and animations outlive a restart
 * until they are deleted. The last test starts the server on a malformed storage.yml and then on
 * one with only a loops section. Each command must then report an empty registry instead of
 * failing, while the load error is logged.
 */
package com.belrivex.animator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class MainTest extends ServerTest {

    @Test
    void animatorAloneAndAnUnknownSubcommandListTheSubcommands() {
        List<String> list = run("animator");
        assertEquals("Available subcommands:", list.get(0));
        assertTrue(list.contains("/animator createloop [schematic] [world] [x] [y] [z]"));

        // Server.dispatch strips the leading slash, so this reaches the same command. The reply is
        // the error line followed by exactly the list that a bare animator prints.
        List<String> unknown = run("/animator nosuch");
        assertEquals("Error: Unknown subcommand.", unknown.get(0));
        assertEquals(list, unknown.subList(1, unknown.size()));
    }

    @Test
    void aPlayerWithoutThePermissionIsRefused() throws Exception {
        schematic("door_1", 1);
        // As the reply shows, this player lacks animator.paste, and the air left at 0 64 0 proves
        // nothing was pasted.
        server.dispatch(new Player(false, messages::add, null), "animator paste door_1 world 0 64 0");
        assertEquals(List.of("You do not have the animator.paste permission."), messages);
        assertEquals("0", block(0, 64, 0));
    }

    @Test
    void aLoopIsStoredAcrossARestartUntilDeleted() throws Exception {
        schematic("flag_1", 1);
        schematic("flag_2", 2);
        assertEquals(List.of("Created loop flag at x:1 y:2 z:3 world:world"), run("animator createloop flag flag_ world 1 2 3"));
        // The restart between create and delete makes the loop come from storage.yml and not from
        // memory.
        restart();
        assertEquals(List.of("Error: Loop nosuch does not exist. Registered loops:", "flag"), run("animator deleteloop nosuch"));
        assertEquals(List.of("Loop flag has been deleted."), run("animator deleteloop flag"));
        // A second restart shows that the deletion reached storage.yml and was not only dropped
        // from memory.
        restart();
        assertEquals(List.of("Error: Loop flag does not exist. Registered loops:"), run("animator deleteloop flag"));
    }

    @Test
    void anAnimationIsStoredAcrossARestartUntilDeleted() throws Exception {
        schematic("door_1", 1);
        assertEquals(List.of("Created animation door at x:0 y:64 z:0 world:world"), run("animator createanimation door door_ world 0 64 0"));
        restart();
        assertEquals(List.of("Error: Animation nosuch does not exist. Registered animations:", "door"), run("animator deleteanimation nosuch"));
        assertEquals(List.of("Animation door has been deleted."), run("animator deleteanimation door"));
        restart();
        assertEquals(List.of("Error: Animation door does not exist. Registered animations:"), run("animator deleteanimation door"));
    }

    @Test
    void aMalformedOrPartialStorageFileIsLoggedNotThrown() throws Exception {
        // The file is replaced while the plug-in is disabled, so the next start reads the new
        // text.
        server.stop();
        // An unclosed flow sequence is not valid YAML, so loading the file fails.
        Files.writeString(folder.resolve("plugins/Animator/storage.yml"), "loops: [unclosed");
        server.start();
        // The failure is logged and enabling carries on, as the commands that follow still answer.
        assertTrue(logged.contains("Could not load storage.yml"));
        assertEquals("Available subcommands:", run("animator").get(0));
        assertEquals(List.of("Error: Loop x does not exist. Registered loops:"), run("animator playloop x 2"));
        assertEquals(List.of("Error: Loop x does not exist. Registered loops:"), run("animator deleteloop x"));
        assertEquals(List.of("Error: Animation x does not exist. Registered animations:"), run("animator deleteanimation x"));
        assertEquals(List.of("Error: Animation event x does not exist. Registered animation events:"), run("animator deleteanimationevent x"));
        // Deleting a loop from the unloaded storage logs a second message that names the command
        // class.
        assertTrue(logged.contains("storage.yml could not be loaded in CmdDeleteLoop"));

        server.stop();
        // This is valid YAML, but it holds only an empty loops section, so the commands that read
        // animations must handle that section being absent.
        Files.writeString(folder.resolve("plugins/Animator/storage.yml"), "loops: {}\n");
        server.start();
        assertEquals(List.of("Error: Animation x does not exist. Registered animations:"), run("animator playanimation x 2"));
        // With a button targeted, the only thing wrong with the next command is the missing
        // animation.
        run("setblock 3 64 3 77");
        run("look 3 64 3");
        assertEquals(List.of("Error: Animation x does not exist. Registered animations:"), run("animator createanimationevent e x 2"));
    }
}
