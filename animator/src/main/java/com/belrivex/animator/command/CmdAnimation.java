/*
 * Plays a one-off animation straight from the schematic folder without storing it. It checks the
 * argument count, the folder's existence and contents, the world and the four numbers in turn, and
 * each failed check sends its own error and stops. It then gathers every file whose name starts
 * with the given prefix into Phase objects at one location and schedules an unnamed Animation on
 * the Bukkit scheduler.
 */
package com.belrivex.animator.command;

import com.belrivex.animator.Main;
import com.belrivex.animator.object.Animation;
import com.belrivex.animator.object.Phase;
import com.belrivex.animator.object.Subcommand;
import com.belrivex.animator.util.ParseCheck;

import java.io.File;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class CmdAnimation extends Subcommand {

    /**
     * Read once, when Main.registerCommands first loads this class; later changes to the config
     * are not picked up by this field.
     */
    private static final String SCHEMATICFOLDER = Main.plugin.getConfig().getString("settings.schematic_folder");

    /**
     * Gets the permission associated with this command
     *
     * @return Permission
     */
    @Override
    @SuppressWarnings("SameReturnValue")
    public String getPermission() {
        return "animator.animation";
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
    public void onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Length checking
        if (args.length >= 7) {

            // args[1] is the schematic name prefix, args[2] the ticks between runs, args[3] the
            // world name and args[4] to args[6] the x, y and z coordinates; args[0] is not read.
            File file = new File(SCHEMATICFOLDER);

            if (file.exists()) {

                String[] schematics = file.list();

                // Check if schematics folder is empty
                if (schematics.length != 0) {
                    // World checking
                    if (Bukkit.getWorld(args[3]) != null) {
                        // Integer.parseInt below is reached only after ParseCheck.check has
                        // accepted all four numeric arguments, including the tick period.
                        if (ParseCheck.check(args[2]) && ParseCheck.check(args[4]) && ParseCheck.check(args[5]) && ParseCheck.check(args[6])) {

                            ArrayList<Phase> phases = new ArrayList<>();

                            // Phases follow the order in which file.list() returns the names, and
                            // this code does not sort them. With prefix barrier_, the files
                            // barrier_1.schem and barrier_2.schem become two phases, while
                            // flag_1.schem is skipped.
                            for (String schematic : schematics) {
                                if (schematic.startsWith(args[1])) {
                                    phases.add(new Phase(schematic, Bukkit.getWorld(args[3]), Integer.parseInt(args[4]), Integer.parseInt(args[5]), Integer.parseInt(args[6])));
                                }
                            }

                            if (!phases.isEmpty()) {

                                // A null name marks this animation as unstored. It is scheduled
                                // with no initial delay and then runs every args[2] ticks, for
                                // example every 20 ticks, once a second.
                                Animation animation = new Animation(null, phases);
                                animation.runTaskTimer(Main.plugin, 0, Integer.parseInt(args[2]));
                                sender.sendMessage("Running animation " + args[1] + " at x:" + args[4] + " y:" + args[5] + " z:" + args[6] + " world:" + args[3] + " at " + args[2] + " ticks");

                            } else {
                                sender.sendMessage("Error: No schematics found matching " + args[1]);
                            }
                        } else {
                            sender.sendMessage("Error: Coordinates x:" + args[4] + " y:" + args[5] + " z:" + args[6] + " and ticks:" + args[2] + " must be numbers.");
                        }
                    } else {
                        sender.sendMessage("Error: World " + args[3] + " does not exist.");
                    }
                } else {
                    sender.sendMessage("Error: Schematic folder is empty.");
                }
            } else {
                sender.sendMessage("Error: Schematic folder does not exist. Please create it or point it to the correct location in the config.yml.");
                sender.sendMessage("Hint: To point the schematic folder to your worldedit's schematics folder, enter 'plugins/WorldEdit/schematics' in the config.yml");
            }
        } else {
            sender.sendMessage("Error: Not enough arguments.");
            sender.sendMessage("Note: [schematic] refers to all the schematics behind the given name. Automatically sorts schematics in DESCENDING order. Important for naming schematics! Ticks refers to the ticks between each animation. 20 ticks = 1 second. There is no limitation on the Ticks parameter, but Ticks lower than 10 might cause lag, depending on the size of the schematics.");
            sender.sendMessage("Example: /animator animation barrier_ 20 world 10 64 10");
        }
    }
}
