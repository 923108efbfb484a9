package com.belrivex.animator.object;

import java.util.HashMap;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * A command manager that handles Subcommand objects.
 */
public class CommandManager implements CommandExecutor {

    /**
     * Static, so every manager instance and addCommand share one registry keyed by alias lists.
     */
    private static HashMap<List<String>, Subcommand> commands = new HashMap<>();

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(args.length >= 1) {
            boolean commandExists = false;
            // Matches on args[0] only. Every alias list that contains it runs, so an alias
            // registered twice runs both subcommands, in no defined order.
            for(List<String> s : commands.keySet()) if(s.contains(args[0])) {
                // Passes the full args on, so the subcommand sees its own name at args[0].
                commands.get(s).executeCommand(sender, cmd, label, args);
                commandExists = true;
            }
            if(!commandExists) {
                sender.sendMessage("Error: Unknown subcommand.");
                sendInfoMessage(sender);
            }
        } else {
            sendInfoMessage(sender);
        }
        // Always true, so Bukkit never prints the plugin's usage text, even after an unknown
        // subcommand.
        return true;
    }

    /**
     * Adds a command to the manager
     * 
     * @param cmds - A List containing all the sub commands that 
     *               should be matched eg. 'play', 'p'
     * @param s - The command that should be executed once one of the sub
     *            commands in the list are matched.
     */
    public static void addCommand(List<String> cmds, Subcommand s) {
        // Keys by list equality, so a list with the same contents replaces the earlier subcommand.
        commands.put(cmds, s);
    }
    
    private void sendInfoMessage(CommandSender sender) {
        sender.sendMessage("Available subcommands:");
        sender.sendMessage("/animator paste [schematic] [world] [x] [y] [z]");
        sender.sendMessage("/animator loop [schematic] [ticks] [world] [x] [y] [z]");
        sender.sendMessage("/animator createloop [schematic] [world] [x] [y] [z]");
        sender.sendMessage("/animator playloop [name (=schematic)] [ticks]");
        sender.sendMessage("/animator cancelloop [taskid]");
        sender.sendMessage("/animator deleteloop [schematic]");
        sender.sendMessage("/animator animation [schematic] [ticks] [world] [x] [y] [z]");
        sender.sendMessage("/animator createanimation [schematic] [world] [x] [y] [z]");
        sender.sendMessage("/animator playanimation [name (=schematic)] [ticks]");
        sender.sendMessage("/animator deleteanimation [schematic]");
    }
    
}
