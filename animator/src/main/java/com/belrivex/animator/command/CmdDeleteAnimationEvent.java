/*
 * Deletes a stored animation event by name. It loads storage.yml from the plugin data folder and
 * looks for args[1] under the animationevents section. When the key exists, it removes the event
 * from Main's registry through Main.removeAnimationEvent and sets the key to null in the loaded
 * configuration. When it does not, it sends the existing event names so the sender can pick a
 * valid one.
 */
package com.belrivex.animator.command;

import com.belrivex.animator.Main;
import com.belrivex.animator.object.Subcommand;

import java.io.File;
import java.io.IOException;
import java.util.Set;
import java.util.logging.Level;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

public class CmdDeleteAnimationEvent extends Subcommand {

	@Override
	public String getPermission() {
		return "animator.deleteanimationevent";
	}

	@Override
	public void onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Only args[1], the event name, is read, so two entries are the minimum.
		if (args.length >= 2) {
			File file = new File(Main.plugin.getDataFolder(), "storage.yml");
			if (file.exists()) {
				YamlConfiguration config = new YamlConfiguration();
				try {
					config.load(file);
				} catch (IOException | InvalidConfigurationException ex) {
					Main.plugin.getLogger().log(Level.SEVERE, "storage.yml could not be loaded in CmdDeleteAnimationEvent", ex);
				}
				// A load that threw above leaves config empty, which sends every name down the
				// not-found branch.
				if (config.contains("animationevents." + args[1])) {
					Main.removeAnimationEvent(args[1]);
					config.set("animationevents." + args[1], null);
					sender.sendMessage("Animation event " + args[1] + " has been deleted.");
				} else {
					sender.sendMessage("Error: Animation event " + args[1] + " does not exist. Registered animation events:");
					ConfigurationSection section = config.getConfigurationSection("animationevents");
					// With no animationevents key in the file the section is null, and the empty
					// set means only the header line is sent.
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
			sender.sendMessage("Usage: /animator deleteanimationevent [name]");
		}
	}
}
