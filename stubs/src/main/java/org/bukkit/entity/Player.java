// Stand-in for the server API: a player who sends commands, hands each message on, and looks at one
// block.
package org.bukkit.entity;

import java.util.Set;
import java.util.function.Consumer;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

    private final boolean op;
    private final Consumer<String> messages;
    private Block target;

    /**
     * An operator has every permission; any other player has none.
     */
    public Player(boolean op, Consumer<String> messages, Block target) {
        this.op = op;
        this.messages = messages;
        this.target = target;
    }

    @Override
    public void sendMessage(String message) {
        messages.accept(message);
    }

    @Override
    public boolean hasPermission(String permission) {
        return op;
    }

    public void lookAt(Block block) {
        target = block;
    }

    /**
     * The block the player looks at; the stand-in ignores the transparent types and the distance.
     */
    public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
        return target;
    }
}
