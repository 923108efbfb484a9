package com.belrivex.animator.object;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/**
 * A subcommand that can be activated with a command manager.
 */
public abstract class Subcommand {

    /**
     * Checks the permission before running. If it is missing, onCommand is skipped and false is
     * returned, which CommandManager ignores.
     */
    public boolean executeCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(!sender.hasPermission(getPermission())) {
            sender.sendMessage("You do not have the " + getPermission() + " permission.");
            return false;
        }
        // args[0] is still the subcommand name here.
        onCommand(sender, cmd, label, args);
        return true;
    }

    /**
     * Returns the permission required to run this command.
     * 
     * @return The permission required to run this command.
     */
    public abstract String getPermission();

    /**
     * The effect of the command onced executed.
     * 
     * @param sender - The sender of the command.
     * @param cmd - The command
     * @param label - The command alias used
     * @param args - The arguments following the  matched 
     *               sub command.
     */
    public abstract void onCommand(CommandSender sender, Command cmd, String label, String[] args);

}
