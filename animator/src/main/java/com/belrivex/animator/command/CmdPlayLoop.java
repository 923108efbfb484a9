/*
 * Starts a stored loop as a repeating Bukkit task. It first confirms in storage.yml that args[1]
 * exists under loops, then checks the tick argument. It then builds a new Loop from the one
 * Main.getLoop returns and schedules it with args[2] as the period. The running loop is then added
 * to Main.activeLoops alongside those started by CmdLoop.
 */
package com.belrivex.animator.command;

import com.belrivex.animator.Main;
import com.belrivex.animator.object.Loop;
import com.belrivex.animator.object.Subcommand;
import com.belrivex.animator.util.ParseCheck;

import java.io.File;
import java.io.IOException;
import java.util.Set;
import java.util.logging.Level;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * CmdPlayLoop - runs registered loops
 */
public class CmdPlayLoop extends Subcommand {

	@Override
	public String getPermission() {
		return "animator.playloop";
	}

	/**
	 * Runs the /animator playloop command with arguments:
	 * args[1] refers to the name of the loop, args[2] refers to the tick length.
	 */
	@Override
	public void onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// args[1] is the loop name and args[2] the tick period, so three entries are required.
		if (args.length >= 3) {
			File file = new File(Main.plugin.getDataFolder(), "storage.yml");
			if (file.exists()) {
				YamlConfiguration config = new YamlConfiguration();
				try {
					config.load(file);
				} catch (IOException | InvalidConfigurationException ex) {
					Main.plugin.getLogger().log(Level.SEVERE, "storage.yml could not be loaded in CmdPlayLoop", ex);
				}
				// A load failure above is only logged; the empty config then makes this check fail
				// for any name.
				if (config.contains("loops." + args[1])) {
					if (ParseCheck.check(args[2])) {
						// A fresh Loop is built from the registered one each time the command
						// runs, so repeated calls schedule separate objects.
						Loop loop = new Loop(Main.getLoop(args[1]));
						int taskid = loop.runTaskTimer(Main.plugin, 0, Integer.parseInt(args[2])).getTaskId();
						// Added after scheduling, so every loop in Main.activeLoops from this
						// command already has a task id.
						Main.activeLoops.add(loop);
						sender.sendMessage("Running loop " + args[1] + " at " + args[2] + " ticks with taskid:" + taskid);
					} else {
						sender.sendMessage("Error: Ticks:" + args[2] + " must be a number.");
					}
				} else {
					sender.sendMessage("Error: Loop " + args[1] + " does not exist. Registered loops:");
					ConfigurationSection section = config.getConfigurationSection("loops");
					// When storage.yml has no loops key the section is null, and the empty set
					// sends no names.
					Set<String> keys = section == null ? Set.of() : section.getKeys(false);
					for (String key : keys) {
						sender.sendMessage(key);
					}
				}
			} else {
				sender.sendMessage("Error: File storage.yml does not exist. Possibly due to no loops or animations being created before.");
			}
		} else {
			sender.sendMessage("Error: Not enough arguments.");
			sender.sendMessage("Usage: /animator playloop [name] [ticks]");
		}
	}
}
