/*
 * Holds the plugin's stored loops, animations and animation events in three name-keyed maps and
 * mirrors them to storage.yml in the data folder. onEnable sets the shared static fields,
 * registers the redstone listener, the /animator subcommands and the serializer classes, then
 * reads storage.yml back into the maps. onDisable cancels the scheduler tasks of running loops and
 * writes the maps out again. Every add or remove call rewrites the whole file, so after each
 * successful save the file matches the maps. The command classes read and change this state only
 * through the static accessors.
 */
package com.belrivex.animator;

import com.belrivex.animator.command.CmdAnimation;
import com.belrivex.animator.command.CmdCancelLoop;
import com.belrivex.animator.command.CmdCreateAnimation;
import com.belrivex.animator.command.CmdCreateAnimationEvent;
import com.belrivex.animator.command.CmdCreateLoop;
import com.belrivex.animator.command.CmdDeleteAnimation;
import com.belrivex.animator.command.CmdDeleteAnimationEvent;
import com.belrivex.animator.command.CmdDeleteLoop;
import com.belrivex.animator.command.CmdLoop;
import com.belrivex.animator.command.CmdPaste;
import com.belrivex.animator.command.CmdPlayAnimation;
import com.belrivex.animator.command.CmdPlayLoop;
import com.belrivex.animator.listener.RedstoneListener;
import com.belrivex.animator.object.Animation;
import com.belrivex.animator.object.AnimationEvent;
import com.belrivex.animator.object.CommandManager;
import com.belrivex.animator.object.Loop;
import com.belrivex.animator.util.AnimationEventSerializer;
import com.belrivex.animator.util.AnimationSerializer;
import com.belrivex.animator.util.LoopSerializer;
import com.belrivex.animator.util.PhaseSerializer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.configuration.serialization.ConfigurationSerialization;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    /**
     * Set to this instance at the start of onEnable. The command classes read it in their static
     * field initializers, so it must be assigned before registerCommands creates them.
     */
    public static JavaPlugin plugin;
    /**
     * Loops whose scheduler tasks are currently registered as running; onDisable and CmdCancelLoop
     * cancel them by task id. This list is not written to storage.yml.
     */
    public static ArrayList<Loop> activeLoops;

    /**
     * Name-to-serializer maps. These wrapper objects, not the plain Loop, Animation and
     * AnimationEvent, are what storage.yml holds, and the getters unwrap them on each lookup.
     */
    private static HashMap<String, LoopSerializer> loops;
    private static HashMap<String, AnimationSerializer> animations;
    private static HashMap<String, AnimationEventSerializer> animationEvents;

    /**
     * Run when server starts
     */
    @Override
    public void onEnable() {

        /**
         * Initialize class variables
         */
        plugin = this;
        activeLoops = new ArrayList<>();
        loops = new HashMap<>();
        animations = new HashMap<>();
        animationEvents = new HashMap<>();
        // Writes the bundled config.yml only when none exists yet. The command classes look up
        // settings.schematic_folder when registerCommands instantiates them, so this must come
        // first for that lookup to find a value.
        saveDefaultConfig();

        /**
         * Load files and register events
         */
        getServer().getPluginManager().registerEvents(new RedstoneListener(), this);
        registerCommands();
        // Serializer classes must be registered before loadStorage. Otherwise the YAML loader
        // cannot rebuild the stored entries as the LoopSerializer and other serializer objects
        // that loadStorage casts to.
        registerSerializations();
        loadStorage();
    }

    /**
     * Runs when server stops - cleans up activeLoops
     */
    @Override
    public void onDisable() {
        // The log line appears once, before the cancellations, and only when at least one loop is
        // registered.
        if (!activeLoops.isEmpty()) {
            getLogger().log(Level.INFO, "All loops have been stopped");
            for (Loop loop : activeLoops) {
                // Cancels by the task id each Loop recorded; the list itself is left as is.
                Bukkit.getScheduler().cancelTask(loop.getTaskId());
            }
        }
        // Saves after the cancellations and writes the maps as they stand; the running state in
        // activeLoops is not part of the file.
        saveStorage();
    }

    /**
     * Registers commands
     */
    private void registerCommands() {
        // Commands under /animator go to CommandManager, which is given each subcommand with its
        // list of aliases; cancelloop can also be reached as cancel.
        getCommand("animator").setExecutor(new CommandManager());
        CommandManager.addCommand(Arrays.asList("paste"), new CmdPaste());
        CommandManager.addCommand(Arrays.asList("loop"), new CmdLoop());
        CommandManager.addCommand(Arrays.asList("createloop"), new CmdCreateLoop());
        CommandManager.addCommand(Arrays.asList("playloop"), new CmdPlayLoop());
        CommandManager.addCommand(Arrays.asList("cancelloop", "cancel"), new CmdCancelLoop());
        CommandManager.addCommand(Arrays.asList("deleteloop"), new CmdDeleteLoop());
        CommandManager.addCommand(Arrays.asList("animation"), new CmdAnimation());
        CommandManager.addCommand(Arrays.asList("createanimation"), new CmdCreateAnimation());
        CommandManager.addCommand(Arrays.asList("playanimation"), new CmdPlayAnimation());
        CommandManager.addCommand(Arrays.asList("deleteanimation"), new CmdDeleteAnimation());
        CommandManager.addCommand(Arrays.asList("createanimationevent"), new CmdCreateAnimationEvent());
        CommandManager.addCommand(Arrays.asList("deleteanimationevent"), new CmdDeleteAnimationEvent());
    }

    /**
     * Registers ConfigurationSerializations
     */
    private static void registerSerializations() {
        // These aliases are the type tags written into storage.yml. Renaming one means earlier
        // entries saved under the old tag no longer match a registered class.
        ConfigurationSerialization.registerClass(PhaseSerializer.class, "Phase");
        ConfigurationSerialization.registerClass(LoopSerializer.class, "Loop");
        ConfigurationSerialization.registerClass(AnimationSerializer.class, "Animation");
        ConfigurationSerialization.registerClass(AnimationEventSerializer.class, "AnimationEvent");
    }

    /**
     * Load in the storage from storage file
     */
    private void loadStorage() {
        try {
            File file = new File(plugin.getDataFolder(), "storage.yml");
            // With no storage.yml yet, all three maps stay empty. A load failure is thrown by
            // config.load before any entry is put, so it is logged and the maps also stay empty.
            if (file.exists()) {

                YamlConfiguration config = new YamlConfiguration();
                config.load(file);

                ConfigurationSection section = config.getConfigurationSection("loops");
                // A missing top-level section yields an empty key set, so a file holding only
                // animations still loads.
                Set<String> keys = section == null ? Set.of() : section.getKeys(false);

                for (String key : keys) {
                    LoopSerializer loop = (LoopSerializer) section.get(key);
                    // Entries whose wrapped Loop comes back null are skipped. They are left out of
                    // the map and so disappear from storage.yml at the next save.
                    if (loop.getLoop() != null) {
                        loops.put(key, loop);
                    }
                }

                section = config.getConfigurationSection("animations");
                keys = section == null ? Set.of() : section.getKeys(false);

                for (String key : keys) {
                    AnimationSerializer animation = (AnimationSerializer) section.get(key);
                    // Same rule as for loops: an entry whose Animation is null is dropped.
                    if (animation.getAnimation() != null) {
                        animations.put(key, animation);
                    }
                }

                section = config.getConfigurationSection("animationevents");
                keys = section == null ? Set.of() : section.getKeys(false);

                for (String key : keys) {
                    AnimationEventSerializer animationEvent = (AnimationEventSerializer) section.get(key);
                    if (animationEvent.getAnimationEvent() != null) {
                        animationEvents.put(key, animationEvent);
                    }
                }

            }
        } catch (IOException | InvalidConfigurationException ex) {
            getLogger().log(Level.SEVERE, "Could not load storage.yml", ex);
        }

    }

    /**
     * Saves everything to storage.yml
     */
    private static void saveStorage() {

        YamlConfiguration config = new YamlConfiguration();
        // createSection turns each map into a section with one key per name, and each value is
        // written through its serializer class. The file is rebuilt from the maps, not merged with
        // the old contents.
        config.createSection("loops", loops);
        config.createSection("animations", animations);
        config.createSection("animationevents", animationEvents);

        try {
            config.save(new File(plugin.getDataFolder(), "storage.yml"));
        } catch (Exception saveFailed) {
            // Any save failure, not only an IO error, is logged and swallowed, so callers such as
            // addLoop never see it.
            plugin.getLogger().log(Level.SEVERE, "Could not save to storage", saveFailed);
        }
    }

    /**
     * Returns null for an unknown name, so callers must check the result before using it.
     */
    public static Animation getAnimation(String name) {
        if (animations.containsKey(name)) {
            return animations.get(name).getAnimation();
        } else {
            return null;
        }
    }

    /**
     * Wraps the animation in a new serializer, replaces any entry with the same name, then
     * rewrites the file.
     */
    public static void addAnimation(String name, Animation animation) {
        animations.put(name, new AnimationSerializer(animation));
        saveStorage();
    }

    /**
     * Removing a name that is not present still rewrites the file.
     */
    public static void removeAnimation(String name) {
        animations.remove(name);
        saveStorage();
    }

    public static Loop getLoop(String name) {
        if (loops.containsKey(name)) {
            return loops.get(name).getLoop();
        } else {
            return null;
        }
    }

    public static void addLoop(String name, Loop loop) {
        loops.put(name, new LoopSerializer(loop));
        saveStorage();
    }

    public static void removeLoop(String name) {
        loops.remove(name);
        saveStorage();
    }

    public static AnimationEvent getAnimationEvent(String name) {
        if (animationEvents.containsKey(name)) {
            return animationEvents.get(name).getAnimationEvent();
        } else {
            return null;
        }
    }

    public static void addAnimationEvent(String name, AnimationEvent animationEvent) {
        animationEvents.put(name, new AnimationEventSerializer(animationEvent));
        saveStorage();
    }

    public static void removeAnimationEvent(String name) {
        animationEvents.remove(name);
        saveStorage();
    }

    /**
     * Returns the live map, not a copy. Changes made through it are written only when a later add,
     * remove or onDisable calls saveStorage.
     */
    public static HashMap<String, AnimationEventSerializer> getAnimationEvents() {
        return animationEvents;
    }
}
