/*
 * Wraps an AnimationEvent for Bukkit configuration serialization. serialize writes the event's
 * fields under fixed keys, with the animation nested as an AnimationSerializer. The map
 * constructor reads the same keys back and rebuilds the event.
 */
package com.belrivex.animator.util;

import com.belrivex.animator.object.Animation;
import com.belrivex.animator.object.AnimationEvent;

import java.util.Map;
import java.util.TreeMap;

import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.configuration.serialization.SerializableAs;

@SerializableAs("AnimationEvent")
public class AnimationEventSerializer implements ConfigurationSerializable {
    
    private AnimationEvent animationEvent;
    
    public AnimationEventSerializer(AnimationEvent animationEvent) {
        this.animationEvent = animationEvent;
    }
    
    /**
     * The key names must match those written by serialize. The int casts expect Integer values. A
     * missing key makes the unboxing throw NullPointerException. A nested animation that was not
     * rebuilt as an AnimationSerializer fails the cast.
     */
    public AnimationEventSerializer(Map<String, Object> map) {
        String name = (String) map.get("name");
        int x = (int) map.get("x");
        int y = (int) map.get("y");
        int z = (int) map.get("z");
        int ticks = (int) map.get("ticks");
        int blockId = (int) map.get("blockid");
        AnimationSerializer animationSerializer = (AnimationSerializer) map.get("animation");
        Animation animation = animationSerializer.getAnimation();
        animationEvent = new AnimationEvent(name, x, y, z, ticks, blockId, animation);
    }

    @Override
    public Map<String, Object> serialize() {
        Map<String, Object> results = new TreeMap<>();
        results.put("name", animationEvent.getName());
        results.put("x", animationEvent.getX());
        results.put("y", animationEvent.getY());
        results.put("z", animationEvent.getZ());
        results.put("ticks", animationEvent.getTicks());
        results.put("blockid", animationEvent.getBlockId());
        // Nesting the wrapper rather than the Animation lets it be written under its own Animation
        // alias.
        results.put("animation", new AnimationSerializer(animationEvent.getAnimation()));
        return results;
    }
    
    public AnimationEvent getAnimationEvent() {
        return animationEvent;
    }

}
