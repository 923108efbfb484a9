// Stand-in for the server API: a task that the scheduler runs on a timer of server ticks.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

    private int taskId = -1;

    /**
     * First runs delay ticks on (at least one), then every period ticks (at least one).
     */
    public BukkitRunnable runTaskTimer(JavaPlugin plugin, long delay, long period) {
        taskId = Bukkit.getScheduler().schedule(this, delay, period);
        return this;
    }

    /**
     * -1 while the task has not been scheduled.
     */
    public int getTaskId() {
        return taskId;
    }

    public void cancel() {
        Bukkit.getScheduler().cancelTask(taskId);
    }
}
