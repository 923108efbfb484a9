package com.belrivex.animator.object;

import com.belrivex.animator.util.PasteSchematic;

import java.util.ArrayList;
import java.util.Collections;

import org.bukkit.scheduler.BukkitRunnable;

/**
 * An object that manages a quick animation.
 */
public class Animation extends BukkitRunnable {
    
    String name;
    
    int index;
    
    ArrayList<Phase> phases;
    
    /**
     * Created an animation with the same name and phases from the parsed animation.
     * 
     * @param animation - The parsed animation.
     */
    public Animation(Animation animation) {
        this.name = animation.getName();
        // Shares the source's phase list rather than copying it, so both animations see the same
        // phases.
        this.phases = animation.getPhases();
        // Starts at the last phase again, whatever position the source had reached.
        this.index = animation.getPhases().size() - 1;
    }
    
    /**
     * Creates a new animation with a given name and phases.
     * 
     * @param name - The name of the animation or the schematic
     *              file(with.schematic extension).
     * @param phases - The phases of the animation in which a phase
     *                 is a schematic file to paste into a specific location.
     */
    public Animation(String name, ArrayList<Phase> phases) {
        if (phases.isEmpty()) {
            throw new IllegalArgumentException("ArrayList containing phases is empty");
        }
        // Sorts the caller's list in place by file name. Playback runs from the last index down,
        // so the highest name is pasted first.
        Collections.sort(phases);
        this.name = name;
        this.phases = phases;
        this.index = phases.size() - 1;
    }
    
    /**
     * Returns the name of the animation.
     * 
     * @return The name of the animation.
     */
    public String getName() {
        return name;
    }
    
    /**
     * Returns the phases of the animation. 
     * 
     * @return The phases of the animation.
     */
    public ArrayList<Phase> getPhases() {
        return phases;
    }
    
    @Override
    public void run() {
        // With 3 phases, runs 1 to 3 paste indices 2, 1, 0, and run 4 cancels the task.
        if (index >= 0) {
            PasteSchematic.pasteSchematic(phases.get(index).getFile(), phases.get(index).getWorld(), 
            phases.get(index).getX(), phases.get(index).getY(), phases.get(index).getZ());
            index--;
        } else {
            this.cancel();
        }
    }
    
}
