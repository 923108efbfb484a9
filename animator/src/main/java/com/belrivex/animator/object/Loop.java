/*
 * Repeats a series of schematic pastes as a scheduled Bukkit task. Each run pastes one phase,
 * walking the phases (sorted by file name) from last to first, and wraps back to the last after
 * the first. The task never cancels itself.
 */
package com.belrivex.animator.object;

import com.belrivex.animator.util.PasteSchematic;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

import org.bukkit.scheduler.BukkitRunnable;

public class Loop extends BukkitRunnable implements Serializable{
    
    String name;
    
    private int index;
    
    private ArrayList<Phase> phases;
    
    /**
     * Shares the source loop's phase list instead of copying it, and restarts at the last phase.
     */
    public Loop(Loop loop) {
        this.name = loop.getName();
        this.phases = loop.getPhases();
        this.index = loop.getPhases().size() - 1;
    }
    
    /**
     * Collections.sort reorders the caller's list in place, and that same list is kept.
     */
    public Loop(String name, ArrayList<Phase> phases) {
        if (phases.isEmpty()) {
            throw new IllegalArgumentException("ArrayList containing phases is empty");
        }
        Collections.sort(phases);
        this.name = name;
        this.phases = phases;
        this.index = phases.size() - 1;
    }
    
    public String getName() {
        return name;
    }
    
    public ArrayList<Phase> getPhases() {
        return phases;
    }
    
    @Override
    public void run() {
        PasteSchematic.pasteSchematic(phases.get(index).getFile(),
                phases.get(index).getWorld(), phases.get(index).getX(),
                phases.get(index).getY(), phases.get(index).getZ());
        // With 3 phases, runs paste indices 2, 1, 0, 2, 1, 0 and so on.
        if (index == 0) {
            index = phases.size() - 1;
        } else {
            index--;
        }
    }
    
    @Override
    public String toString() {
        // getTaskId throws IllegalStateException if this loop has not been scheduled yet.
        return "Name:" + this.getName() + " taskid:" + this.getTaskId() + 
                " in world:" + this.phases.get(0).getWorld().getName() + " at x:" +
                this.phases.get(0).getX() + " y:" + this.phases.get(0).getY() +
                " z:" + this.phases.get(0).getZ();
    }
    
}
