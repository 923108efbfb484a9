/*
 * Turns a Loop into a name and a list of wrapped phases for Bukkit configuration, and back again.
 * Only name and phases are kept. The loop's current position and task id are lost, so a rebuilt
 * loop starts at its last phase and is not scheduled.
 */
package com.belrivex.animator.util;

import com.belrivex.animator.object.Loop;
import com.belrivex.animator.object.Phase;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.configuration.serialization.SerializableAs;

@SerializableAs("Loop")
public class LoopSerializer implements ConfigurationSerializable {
    
    private Loop loop;
    
    public LoopSerializer(Loop loop) {
        this.loop = loop;
    }
    
    /**
     * Each element of the phases list must already be a PhaseSerializer. The Loop constructor
     * re-sorts the phases by file name and throws IllegalArgumentException when the list is empty.
     */
    @SuppressWarnings("unchecked")
    public LoopSerializer(Map<String, Object> map) {
        // Set the name
        String name = (String) map.get("name");
        
        // Get the serialized phases
        ArrayList<PhaseSerializer> phaseSerializers = (ArrayList<PhaseSerializer>) map.get("phases");
        ArrayList<Phase> phases = new ArrayList<>();
        
        // Convert raw serializables to raw java objects
        for (PhaseSerializer phaseSerializer : phaseSerializers) {
            phases.add(phaseSerializer.getPhase());
        }

        // Create loop
        loop = new Loop(name, phases);
    }

    @Override
    public Map<String, Object> serialize() {
        
        // Create serialize data holder
        Map<String, Object> results = new TreeMap<>();
        
        // Wrap the phases in serializers
        ArrayList<PhaseSerializer> phaseSerializers = new ArrayList<>();
        // A fresh wrapper list is built on every call, so the loop's own phase list is not handed
        // out.
        for (Phase phase : loop.getPhases()) {
            phaseSerializers.add(new PhaseSerializer(phase));
        }
        
        // Set the name
        results.put("name", loop.getName());
        
        // Set the phases
        results.put("phases", phaseSerializers);
        
        return results;
    }
    
    public Loop getLoop() {
        return loop;
    }

}
