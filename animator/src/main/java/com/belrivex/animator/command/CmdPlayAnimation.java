/*
 * Starts a stored animation as a repeating Bukkit task. Whether the name exists is decided by
 * reading storage.yml, but the animation data itself comes from Main.getAnimation. The check and
 * the data therefore come from two separate places. The tick period is taken from args[2] and must
 * pass ParseCheck before it is parsed.
 */
package com.belrivex.animator.command;

import com.belrivex.animator.Main;
import com.belrivex.animator.object.Animation;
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
 * CmdPlayAnimation - runs registered animations
 */
public class CmdPlayAnimation extends Subcommand {

	@Override
	public String getPermission() {
		return "animator.playanimation";
	}

	/**
	 * Runs the /animator playanimation command with arguments:
	 * args[1] refers to the name of the animation, args[2] refers to the tick
	 * length.
	 */
	@Override
	public void onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// args[1] is the animation name and args[2] the period in ticks, so three entries are
		// required.
		if (args.length >= 3) {
			File file = new File(Main.plugin.getDataFolder(), "storage.yml");
			if (file.exists()) {
				YamlConfiguration config = new YamlConfiguration();
				try {
					config.load(file);
				} catch (IOException | InvalidConfigurationException ex) {
					Main.plugin.getLogger().log(Level.SEVERE, "storage.yml could not be loaded in CmdPlayAnimation", ex);
				}
				// If the load above threw, config is empty and the request falls through to the
				// not-found branch.
				if (config.contains("animations." + args[1])) {
					if (ParseCheck.check(args[2])) {
						// A new Animation is built from the registered one on each call, so every
						// run is its own scheduled object.
						Animation animation = new Animation(Main.getAnimation(args[1]));
						// Starts at once and repeats every args[2] ticks; the task id is only
						// reported to the sender, and unlike the loop commands nothing is added to
						// Main.activeLoops.
						int taskid = animation.runTaskTimer(Main.plugin, 0, Integer.parseInt(args[2])).getTaskId();
						sender.sendMessage("Running animation " + args[1] + " at " + args[2] + " ticks with taskid:" + taskid);
					} else {
						sender.sendMessage("Error: Ticks:" + args[2] + " must be a number.");
					}
				} else {
					sender.sendMessage("Error: Animation " + args[1] + " does not exist. Registered animations:");
					ConfigurationSection section = config.getConfigurationSection("animations");
					// A file without an animations key yields a null section, handled here as an
					// empty list of names.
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
			sender.sendMessage("Usage: /animator playanimation [name] [ticks]");
		}
	}
}
