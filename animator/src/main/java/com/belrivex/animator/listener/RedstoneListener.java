package com.belrivex.animator.listener;

import com.belrivex.animator.Main;
import com.belrivex.animator.object.Animation;
import com.belrivex.animator.object.AnimationEvent;
import com.belrivex.animator.util.AnimationEventSerializer;

import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockRedstoneEvent;

/**
 * Plays the animations of the animation events bound to a button, plate or lever when it is
 * switched on.
 */
public class RedstoneListener implements Listener {

    @EventHandler
    public void onBlockRedstone(BlockRedstoneEvent event) {
        // Only a current rising from 0 switches the block on. A falling or steady current starts
        // nothing.
        if (event.getOldCurrent() == 0 && event.getNewCurrent() > 0) {
            Block block = event.getBlock();
            for (AnimationEventSerializer animationEventSerializer : Main.getAnimationEvents().values()) {
                AnimationEvent animationEvent = animationEventSerializer.getAnimationEvent();
                if (animationEvent.getX() == block.getX() && animationEvent.getY() == block.getY()
                        && animationEvent.getZ() == block.getZ() && animationEvent.getBlockId() == block.getTypeId()) {
                    // A fresh copy, so every press plays from the first phase in a task of its own.
                    Animation animation = new Animation(animationEvent.getAnimation());
                    animation.runTaskTimer(Main.plugin, 0, animationEvent.getTicks());
                }
            }
        }
    }
}
