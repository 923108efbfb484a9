/*
 * Builds and starts an unnamed loop directly from schematic files. Every file in the configured
 * schematic folder whose name starts with args[1] becomes a Phase placed at the same world and x,
 * y, z. The phases go into a new Loop, which Bukkit runs as a repeating task. The checks (argument
 * count, folder, non-empty listing, world, numeric arguments) run in that order, and the first to
 * fail sends its own error, so nothing is scheduled unless all pass.
 */
package com.belrivex.animator.command;

import com.belrivex.animator.Main;
import com.belrivex.animator.object.Loop;
import com.belrivex.animator.object.Phase;
import com.belrivex.animator.object.Subcommand;
import com.belrivex.animator.util.ParseCheck;

import java.io.File;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/**
 * CmdLoop - creates and runs loops
 */
public class CmdLoop extends Subcommand {
	/**
	 * Read once when the class is initialised, so later edits to the schematic_folder setting do
	 * not change this value.
	 */
	private static final String SCHEMATICFOLDER = Main.plugin.getConfig().getString("settings.schematic_folder");

	@Override
	public String getPermission() {
		return "animator.loop";
	}

	/**
	 * Runs the /animator loop with arguments:
	 * args[1] refers to the schematic name, args[2] refers to the tick length, args[3]
	 * refers to the world name, args[4] refers to the x coordinate, args[5] refers
	 * to the y coordinate, args[6] refers to the z coordinate. Will loop the
	 * schematics every tick length.
	 */
	@Override
	public void onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Indices 1 to 6 are read, hence seven entries; for /animator loop barrier_ 20 world 10 64
		// 10, args[1] is barrier_, args[2] is 20, args[3] is world and args[4] to args[6] are 10,
		// 64, 10.
		if (args.length >= 7) {
			File file = new File(SCHEMATICFOLDER);
			if (file.exists()) {
				String[] schematics = file.list();
				if (schematics.length != 0) {
					if (Bukkit.getWorld(args[3]) != null) {
						// The tick count and all three coordinates must pass ParseCheck before any
						// Integer.parseInt call below, so a bad value ends here with a message
						// rather than reaching the parsing.
						if (ParseCheck.check(args[2]) && ParseCheck.check(args[4]) && ParseCheck.check(args[5]) && ParseCheck.check(args[6])) {
							ArrayList<Phase> phases = new ArrayList<>();
							for (String schematic : schematics) {
								// Matching is a plain prefix test on the file name: with args[1]
								// barrier_, barrier_1.schematic and barrier_2.schematic both match
								// while wall.schematic does not; phases keep the order file.list()
								// returned.
								if (schematic.startsWith(args[1])) {
									phases.add(new Phase(schematic, Bukkit.getWorld(args[3]), Integer.parseInt(args[4]), Integer.parseInt(args[5]), Integer.parseInt(args[6])));
								}
							}
							// A prefix that matched no file gives an empty list, and no task is
							// started.
							if (!phases.isEmpty()) {
								Loop loop = new Loop(null, phases);
								// The task starts with no initial delay and then repeats every
								// args[2] ticks, 20 ticks being one second as the help text says.
								int taskid = loop.runTaskTimer(Main.plugin, 0, Integer.parseInt(args[2])).getTaskId();
								// Recorded in Main.activeLoops, the shared list that CmdPlayLoop
								// also adds its running loops to.
								Main.activeLoops.add(loop);
								sender.sendMessage("Running loop " + args[1] + " at x:" + args[4] + " y:" + args[5] + " z:" + args[6] + " world:" + args[3] + " at " + args[2] + " ticks with taskid:" + taskid);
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
			sender.sendMessage("Note: [schematic] refers to all the schematics behind the given name. Automatically sorts schematics in DESCENDING order. " + "Important for naming schematics! Ticks refers to the ticks between each animation. 20 ticks = 1 second. There is no limitation on the Ticks parameter, but Ticks lower than 10 might cause lag, depending on the size of the schematics.");
			sender.sendMessage("Example: /animator loop barrier_ 20 world 10 64 10");
		}
	}
}
