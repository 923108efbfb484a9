/*
 * Handles the delete-animation subcommand. It loads storage.yml from the plugin data folder and
 * checks whether the name in args[1] exists under the animations section. If it does, the name is
 * unregistered through Main.removeAnimation and its key is cleared in the loaded configuration.
 * Otherwise the sender is told the name is unknown and gets the names that do exist under
 * animations.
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

public class CmdDeleteAnimation extends Subcommand {

	@Override
	public String getPermission() {
		return "animator.deleteanimation";
	}

	@Override
	public void onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// args[1] holds the animation name, so at least two entries are needed; args[0] is never
		// read here.
		if (args.length >= 2) {
			File file = new File(Main.plugin.getDataFolder(), "storage.yml");
			if (file.exists()) {
				YamlConfiguration config = new YamlConfiguration();
				try {
					config.load(file);
				} catch (IOException | InvalidConfigurationException ex) {
					Main.plugin.getLogger().log(Level.SEVERE, "storage.yml could not be loaded in CmdDeleteAnimation", ex);
				}
				// If loading failed above, the exception was only logged and config is still
				// empty, so this check fails and the sender gets the not-found reply with an empty
				// list.
				if (config.contains("animations." + args[1])) {
					Main.removeAnimation(args[1]);
					config.set("animations." + args[1], null);
					sender.sendMessage("Animation " + args[1] + " has been deleted.");
				} else {
					sender.sendMessage("Error: Animation " + args[1] + " does not exist. Registered animations:");
					ConfigurationSection section = config.getConfigurationSection("animations");
					// getConfigurationSection returns null when storage.yml has no animations key
					// at all; falling back to an empty set keeps the loop below from failing on
					// that case.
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
			sender.sendMessage("Usage: /animator deleteanimation [name]");
		}
	}
}
