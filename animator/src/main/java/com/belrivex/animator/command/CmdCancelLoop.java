/*
 * Cancels a running loop by its scheduler task id, or lists the running loops when no id is given.
 * The id is checked against Main.activeLoops first, so only tasks that a registered loop owns can
 * be cancelled here. The command then cancels the task and removes that loop from the list.
 */
package com.belrivex.animator.command;

import com.belrivex.animator.Main;
import com.belrivex.animator.object.Loop;
import com.belrivex.animator.object.Subcommand;
import com.belrivex.animator.util.ParseCheck;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class CmdCancelLoop extends Subcommand {

    /**
     * Gets the permission associated with this command
     *
     * @return Permission
     */
    @Override
    @SuppressWarnings("SameReturnValue")
    public String getPermission() {
        return "animator.cancelloop";
    }

    /**
     * Runs the command
     *
     * @param sender Sender of command
     * @param cmd Command used
     * @param label Label of command
     * @param args Command arguments
     */
    @Override
    @SuppressWarnings("ConstantConditions")
    public void onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Length checking
        if (args.length >= 2) {

            // Check if args[1] is a number
            if (ParseCheck.check(args[1])) {

                // Check if taskid exists
                int taskid = Integer.parseInt(args[1]);
                // The first pass only tests whether the id exists; a second pass after cancelling
                // finds the object to remove. If two loops share an id, the last one found is the
                // one removed.
                boolean taskidExists = false;

                for (Loop loop : Main.activeLoops) {
                    if (loop.getTaskId() == taskid) {
                        taskidExists = true;
                    }
                }

                if (taskidExists) {
                    Bukkit.getScheduler().cancelTask(taskid);

                    Loop toRemove = null;
                    for (Loop loop : Main.activeLoops) {
                        if (loop.getTaskId() == taskid) {
                            toRemove = loop;
                        }
                    }

                    // toRemove cannot be null here, because the existence check passed over the
                    // same list.
                    Main.activeLoops.remove(toRemove);
                    sender.sendMessage("The loop with taskid:" + taskid + " has been cancelled.");
                } else {
                    sender.sendMessage("Error: No loop with taskid:" + taskid + " has been registered.");
                }
            } else {
                sender.sendMessage("Error: Taskid:" + args[1] + " must be a number");
            }
        } else {
            // With fewer than two arguments, this branch lists each running loop through its
            // toString.
            if (Main.activeLoops.isEmpty()) {
                sender.sendMessage("Error: There are currently no loops registered as running.");
            } else {
                sender.sendMessage("Loops that are currently registered as running:");
                for (Loop loop : Main.activeLoops) {
                    sender.sendMessage(loop.toString());
                }
            }
        }
    }
}
