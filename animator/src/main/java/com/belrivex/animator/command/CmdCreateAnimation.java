/*
 * Builds a named Animation from every schematic file whose name starts with a given prefix and
 * stores it through Main.addAnimation, which also rewrites storage.yml. The checks run in a fixed
 * order: argument count, the schematic folder's existence and contents, the world, then the three
 * coordinates, and each failure sends its own message. Unlike the play command, it takes no tick
 * value and schedules nothing; the animation is only stored.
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

public class CmdCreateAnimation extends Subcommand {

    /**
     * Resolved once at class load from settings.schematic_folder, so this class must not load
     * before Main.plugin is set and the default config is saved.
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
        return "animator.createanimation";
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
        if (args.length >= 7) {

            // args[1] is the animation name, args[2] the schematic prefix, args[3] the world and
            // args[4] to args[6] the coordinates; args[0] is not read.
            File file = new File(SCHEMATICFOLDER);

            if (file.exists()) {

                String[] schematics = file.list();

                // Check if schematics folder is empty
                if (schematics.length != 0) {
                    // World checking
                    if (Bukkit.getWorld(args[3]) != null) {
                        // Only the coordinates are parsed, so only they are checked before
                        // Integer.parseInt runs.
                        if (ParseCheck.check(args[4]) && ParseCheck.check(args[5]) && ParseCheck.check(args[6])) {

                            ArrayList<Phase> phases = new ArrayList<>();

                            // Every phase shares the same world and origin. With prefix
                            // barrier_north_, the files barrier_north_1 and barrier_north_2 give
                            // two phases, in the order file.list() returns them.
                            for (String schematic : schematics) {
                                if (schematic.startsWith(args[2])) {
                                    phases.add(new Phase(schematic, Bukkit.getWorld(args[3]), Integer.parseInt(args[4]), Integer.parseInt(args[5]), Integer.parseInt(args[6])));
                                }
                            }

                            if (!phases.isEmpty()) {

                                Animation animation = new Animation(args[1], phases);
                                // The name is stored inside the Animation and also used as the map
                                // key. An existing animation with this name is replaced without
                                // warning.
                                Main.addAnimation(args[1], animation);
                                sender.sendMessage("Created animation " + args[1] + " at x:" + args[4] + " y:" + args[5] + " z:" + args[6] + " world:" + args[3]);

                            } else {
                                sender.sendMessage("Error: No schematics found matching " + args[2]);
                            }
                        } else {
                            sender.sendMessage("Error: Coordinates x:" + args[4] + " y:" + args[5] + " z:" + args[6] + " must be numbers.");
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
            sender.sendMessage("Usage: /animator createanimation [name] [schematic] [world] [x] [y] [z]");
            sender.sendMessage("Note: [schematic] refers to all the schematics behind the given name. Automatically sorts schematics in DESCENDING order. Important for naming schematics! Ticks refers to the ticks between each animation. 20 ticks = 1 second. There is no limitation on the Ticks parameter, but Ticks lower than 10 will cause lag, depending on the size of the schematics. [name] is a name that the animation can be identified with when playing it.");
            sender.sendMessage("Example: /animator createanimation barrier barrier_north_ world 10 64 10");
        }
    }
}
