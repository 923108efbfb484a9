/*
 * Turns an Animation into a map holding its name and a list of PhaseSerializer-wrapped phases, and
 * rebuilds it from such a map. The countdown index is not stored, so a rebuilt animation always
 * starts again at its last phase.
 */
package com.belrivex.animator.util;

import com.belrivex.animator.object.Animation;
import com.belrivex.animator.object.Phase;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.configuration.serialization.SerializableAs;

@SerializableAs("Animation")
public class AnimationSerializer implements ConfigurationSerializable {
    
    private Animation animation;
    
    public AnimationSerializer(Animation animation) {
        this.animation = animation;
    }
    
    /**
     * The unchecked cast expects the list's elements to have already been rebuilt as
     * PhaseSerializer objects. The stored list goes through the public Animation constructor, so
     * it is sorted again, and an empty list throws IllegalArgumentException.
     */
    @SuppressWarnings("unchecked")
    public AnimationSerializer(Map<String, Object> map) {
        // Set the name
        String name = (String) map.get("name");
        
        // Get the serialized phases
        ArrayList<PhaseSerializer> phaseSerializers = (ArrayList<PhaseSerializer>) map.get("phases");
        ArrayList<Phase> phases = new ArrayList<>();
        
        // Convert raw serializables to raw java objects
        for (PhaseSerializer phaseSerializer : phaseSerializers) {
            phases.add(phaseSerializer.getPhase());
        }

        // Create animation
        animation = new Animation(name, phases);
    }

    @Override
    public Map<String, Object> serialize() {
        
        // Create serialize data holder
        Map<String, Object> results = new TreeMap<>();
        
        // Wrap the phases in serializers
        ArrayList<PhaseSerializer> phaseSerializers = new ArrayList<>();
        // Phases are written in the animation's current list order. That is sorted order when the
        // list came through the name-and-phases constructor.
        for (Phase phase : animation.getPhases()) {
            phaseSerializers.add(new PhaseSerializer(phase));
        }
        
        // Set the name
        results.put("name", animation.getName());
        
        // Set the phases
        results.put("phases", phaseSerializers);
        
        return results;
    }
    
    public Animation getAnimation() {
        return animation;
    }

}
