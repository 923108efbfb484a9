/*
 * Binds a stored animation to the button, pressure plate or lever the player is looking at. It
 * records the block's coordinates, its type id, a tick value and the Animation as an
 * AnimationEvent, saved through Main.addAnimationEvent. The command must be run by a player, needs
 * at least four arguments and a numeric tick value, and confirms the animation name by reading
 * storage.yml from disk rather than Main's in-memory map. The Animation itself is then fetched
 * from Main under the same name.
 */
package com.belrivex.animator.command;

import com.belrivex.animator.Main;
import com.belrivex.animator.object.Animation;
import com.belrivex.animator.object.AnimationEvent;
import com.belrivex.animator.object.Subcommand;
import com.belrivex.animator.util.ParseCheck;

import java.io.File;
import java.io.IOException;
import java.util.Set;
import java.util.logging.Level;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class CmdCreateAnimationEvent extends Subcommand {

    /**
     * Gets the permission associated with this command
     *
     * @return Permission
     */
    @Override
    @SuppressWarnings("SameReturnValue")
    public String getPermission() {
        return "animator.createanimationevent";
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

        if (sender instanceof Player) {
            // Length checking
            if (args.length >= 4) {

                Player player = (Player) sender;
                // Passing null as the transparent set treats only air as see-through, so this
                // takes the first non-air block within 5 blocks along the player's line of sight.
                Block block = player.getTargetBlock(null, 5);

                // Check if block is a usable block
                if (isInteractive(block)) {

                    // Args checking
                    if (ParseCheck.check(args[3])) {

                        // args[1] is the event name, args[2] the animation name looked up below
                        // and args[3] the tick value; args[0] is not read.
                        File file = new File(Main.plugin.getDataFolder(), "storage.yml");

                        if (file.exists()) {

                            YamlConfiguration config = new YamlConfiguration();
                            try {
                                // A failed load is only logged. The config then stays empty, so
                                // the check below reports the animation as missing and lists no
                                // names.
                                config.load(file);
                            } catch (IOException | InvalidConfigurationException ex) {
                                Main.plugin.getLogger().log(Level.SEVERE, "storage.yml could not be loaded in CmdCreateAnimationEvent", ex);
                            }

                            // The lookup path is animations.<name>, so a name containing a dot is
                            // read as a nested path rather than a single key.
                            if (config.contains("animations." + args[2])) {

                                // Main.getAnimation unwraps the stored serializer and returns null
                                // only for a name missing from Main's map.
                                Animation animation = Main.getAnimation(args[2]);

                                // Only x, y, z and the numeric block type id are recorded.
                                // Integer.parseInt runs only after ParseCheck.check has accepted
                                // args[3].
                                AnimationEvent animationEvent = new AnimationEvent(args[1], block.getX(), block.getY(), block.getZ(), Integer.parseInt(args[3]), block.getTypeId(), animation);
                                // An event with the same name replaces the earlier one, and
                                // storage.yml is rewritten.
                                Main.addAnimationEvent(args[1], animationEvent);
                                sender.sendMessage("Created animation event " + args[1] + " with animation:" + args[2] + " at ticks:" + args[3]);
                            } else {
                                sender.sendMessage("Error: Animation " + args[2] + " does not exist. Registered animations:");
                                ConfigurationSection section = config.getConfigurationSection("animations");
                                Set<String> keys = section == null ? Set.of() : section.getKeys(false);
                                for (String key : keys) {
                                    sender.sendMessage(key);
                                }
                            }
                        } else {
                            sender.sendMessage("Error: File storage.yml does not exist. Possibly due to no loops or animations being created before.");
                        }
                    } else {
                        sender.sendMessage("Error: Ticks:" + args[3] + " must be a number.");
                    }
                } else {
                    sender.sendMessage("Error: You are currently looking at a block with ID:" + block.getTypeId() + ". You can only bind an event to one of the following blocks:");
                    sender.sendMessage("- Wooden Button");
                    sender.sendMessage("- Stone Button");
                    sender.sendMessage("- Wooden Pressure Plate");
                    sender.sendMessage("- Stone Pressure Plate");
                    sender.sendMessage("- Iron Pressure Plate");
                    sender.sendMessage("- Gold Pressure Plate");
                    sender.sendMessage("- Lever");
                }
            } else {
                sender.sendMessage("Error: Not enough arguments.");
                sender.sendMessage("Usage: /animator createanimationevent [name] [schematic] [ticks]");
            }
        } else {
            sender.sendMessage("Error: Only players can execute this command.");
        }
    }

    /**
     * Accepts exactly seven materials, the same ones listed in the error message above; any other
     * block, including air, is rejected.
     */
    private boolean isInteractive(Block block) {
        return block.getType().equals(Material.WOOD_BUTTON) ||
                block.getType().equals(Material.STONE_BUTTON) ||
                block.getType().equals(Material.WOOD_PLATE) ||
                block.getType().equals(Material.STONE_PLATE) ||
                block.getType().equals(Material.IRON_PLATE) ||
                block.getType().equals(Material.GOLD_PLATE) ||
                block.getType().equals(Material.LEVER);
    }
}
