/*
 * Holds the name, block coordinates, tick count, block id and Animation for one event; only the
 * animation can be changed after construction.
 */
package com.belrivex.animator.object;

// A class that manages an animation that needs to be activated 
// by a corresponding block
public class AnimationEvent {
    
    private String name;
    private int x;
    private int y;
    private int z;
    private int ticks;
    private int blockId;
    private Animation animation;
    
    public AnimationEvent(String name, int x, int y, int z, int ticks, int blockId, Animation animation) {
        this.name = name;
        this.x = x;
        this.y = y;
        this.z = z;
        this.ticks = ticks;
        this.blockId = blockId;
        this.animation = animation;
    }
    
    public String getName() {
        return name;
    }
    
    public int getX() {
        return x;
    }
    
    public int getY() {
        return y;
    }
    
    public int getZ() {
        return z;
    }
    
    public int getTicks() {
        return ticks;
    }
    
    public int getBlockId() {
        return blockId;
    }
    
    public Animation getAnimation() {
        return animation;
    }
    
    /**
     * An Animation is a single BukkitRunnable that counts its index down, so the Animation copy
     * constructor can build a new instance with its index reset to the last phase for storing
     * here.
     */
    public void setAnimation(Animation animation) {
        this.animation = animation;
    }
    
}
