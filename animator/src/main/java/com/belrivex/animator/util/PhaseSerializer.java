/*
 * Turns a Phase into a map of file, world name and x, y, z coordinates, and rebuilds it. The world
 * is stored by name and looked up again on load.
 */
package com.belrivex.animator.util;

import com.belrivex.animator.object.Phase;

import java.util.Map;
import java.util.TreeMap;

import org.bukkit.Bukkit;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.configuration.serialization.SerializableAs;

@SerializableAs("Phase")
public class PhaseSerializer implements ConfigurationSerializable {
    
    private Phase phase;
    
    public PhaseSerializer(Phase phase) {
        this.phase = phase;
    }
    
    public PhaseSerializer(Map<String, Object> map) {
        String file = (String) map.get("file");
        String world = (String) map.get("world");
        int x = (int) map.get("x");
        int y = (int) map.get("y");
        int z = (int) map.get("z");
        // If no world with that name is loaded, Bukkit.getWorld returns null. The phase then holds
        // a null world, and calls such as Phase.toString throw NullPointerException.
        phase = new Phase(file, Bukkit.getWorld(world), x, y, z);
    }

    @Override
    public Map<String, Object> serialize() {
        
        // Create serialize data holder
        Map<String, Object> results = new TreeMap<>();
        
        // Serialize data
        results.put("file", phase.getFile());
        // A phase with a null world throws NullPointerException here.
        results.put("world", phase.getWorld().getName());
        results.put("x", phase.getX());
        results.put("y", phase.getY());
        results.put("z", phase.getZ());
        
        return results;
    }
    
    public Phase getPhase() {
        return phase;
    }

}
