// Stand-in for the server program: the world "world", the plug-in that plugin.yml on the class path
// names, an operator "player", and a console that reads lines from standard input (see README.md).
// The console keeps the world's blocks in world/blocks.txt, as setblock lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockRedstoneEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

    private final PluginManager pluginManager = new PluginManager();
    private final File pluginsFolder;
    private final Consumer<String> out;
    private final World world;
    private final Player player;
    private JavaPlugin plugin;

    /**
     * A server whose plugins folder lies in the given folder, printing through out.
     */
    public Server(File folder, Consumer<String> out) {
        this.pluginsFolder = new File(folder, "plugins");
        this.out = out;
        this.world = Bukkit.createWorld("world");
        this.player = new Player(true, out, world.getBlockAt(0, 0, 0));
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * Loads and enables the plug-in.
     */
    public void start() throws IOException, ReflectiveOperationException {
        plugin = JavaPlugin.load(this, pluginsFolder);
        pluginManager.enablePlugin(plugin);
    }

    public void stop() {
        pluginManager.disablePlugin(plugin);
    }

    /**
     * Runs one console line.
     */
    public void command(String line) {
        String[] words = line.trim().split("\\s+");
        switch (words[0]) {
            case "tick":
                for (int tick = 0; tick < Integer.parseInt(words[1]); tick++) {
                    Bukkit.getScheduler().tick();
                }
                break;
            case "setblock":
                block(words).setTypeId(Integer.parseInt(words[4]));
                break;
            case "look":
                player.lookAt(block(words));
                break;
            case "press":
                pluginManager.callEvent(new BlockRedstoneEvent(block(words), 0, 15));
                break;
            case "block":
                out.accept(String.valueOf(block(words).getTypeId()));
                break;
            default:
                dispatch(player, line);
        }
    }

    /**
     * Runs a command line, with or without its leading '/', for the sender.
     */
    public void dispatch(CommandSender sender, String line) {
        String[] words = line.trim().replaceFirst("^/", "").split("\\s+");
        PluginCommand command = plugin.getCommand(words[0]);
        if (command == null || command.getExecutor() == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
        } else {
            command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    private Block block(String[] words) {
        return world.getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
    }

    /**
     * Starts the plug-in in the current folder and runs the lines of standard input until "stop" or
     * its end, then disables the plug-in.
     */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), System.out::println);
        File saved = new File("world", "blocks.txt");
        if (saved.exists()) {
            for (String line : Files.readAllLines(saved.toPath())) {
                server.command(line);
            }
        }
        server.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            if (!line.isBlank()) {
                try {
                    server.command(line);
                } catch (RuntimeException ex) {
                    System.out.println("Error: " + ex);
                }
            }
        }
        server.stop();
        List<String> lines = new ArrayList<>();
        for (Block block : server.world.getBlocks()) {
            if (block.getTypeId() != 0) {
                lines.add("setblock " + block.getX() + " " + block.getY() + " " + block.getZ() + " " + block.getTypeId());
            }
        }
        saved.getParentFile().mkdirs();
        Files.write(saved.toPath(), lines);
    }
}
