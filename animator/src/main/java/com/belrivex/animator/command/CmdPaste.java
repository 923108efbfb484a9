package com.belrivex.animator.command;

import com.belrivex.animator.Main;
import com.belrivex.animator.object.Subcommand;
import com.belrivex.animator.util.ParseCheck;
import com.belrivex.animator.util.PasteSchematic;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/**
 * CmdPaste - pastes a schematic at the given coordinates
 */
public class CmdPaste extends Subcommand {
	/**
	 * Read once when the class is initialised; later changes to settings.schematic_folder are not
	 * seen by this command.
	 */
	private static final String SCHEMATICFOLDER = Main.plugin.getConfig().getString("settings.schematic_folder");

	@Override
	public String getPermission() {
		return "animator.paste";
	}

	/**
	 * Runs the /animator paste command with arguments:
	 * args[1] is the name of the schematic, args[2] is the world name, args[3] is
	 * the x coordinate, args[4] is the y coordinate, and args[5] is the z
	 * coordinate. Will paste the schematic at the given coordinates.
	 */
	@Override
	public void onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// args[1..5] are schematic name, world, x, y, z; e.g. "paste door world 0 64 0" gives six
		// entries.
		if (args.length >= 6) {
			// The ".schematic" extension is appended here, so the name must be given without it.
			if (new File(SCHEMATICFOLDER + "/" + args[1] + ".schematic").exists()) {
				if (Bukkit.getWorld(args[2]) != null) {
					if (ParseCheck.check(args[3]) && ParseCheck.check(args[4]) && ParseCheck.check(args[5])) {
						// Only the file name is passed, e.g. door.schematic; the folder is not
						// part of the argument.
						PasteSchematic.pasteSchematic(args[1] + ".schematic", Bukkit.getWorld(args[2]), Integer.parseInt(args[3]), Integer.parseInt(args[4]), Integer.parseInt(args[5]));
						sender.sendMessage("Pasted " + args[1] + " at x:" + args[3] + " y:" + args[4] + " z:" + args[5] + " world:" + args[2]);
					} else {
						sender.sendMessage("Error: Coordinates x:" + args[3] + " y:" + args[4] + " z:" + args[5] + " must be numbers.");
					}
				} else {
					sender.sendMessage("Error: World " + args[2] + " does not exist.");
				}
			} else {
				sender.sendMessage("Error: Schematic " + args[1] + ".schematic does not exist.");
			}
		} else {
			sender.sendMessage("Error: Not enough arguments.");
		}
	}
}
