// Stand-in for the server API: keeps the scheduled tasks and runs them as server ticks pass.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class BukkitScheduler {

    private static final class Timer {
        private final Runnable task;
        private final long period;
        private long nextRun;

        private Timer(Runnable task, long nextRun, long period) {
            this.task = task;
            this.nextRun = nextRun;
            this.period = period;
        }
    }

    private final Map<Integer, Timer> timers = new LinkedHashMap<>();
    private long currentTick;
    private int nextId = 1;

    int schedule(Runnable task, long delay, long period) {
        timers.put(nextId, new Timer(task, currentTick + Math.max(1, delay), Math.max(1, period)));
        return nextId++;
    }

    public void cancelTask(int taskId) {
        timers.remove(taskId);
    }

    /**
     * One server tick: every task that is due runs once, in the order it was scheduled. A task
     * that throws is logged and stays scheduled.
     */
    public void tick() {
        currentTick++;
        for (int id : new ArrayList<>(timers.keySet())) {
            Timer timer = timers.get(id);
            if (timer != null && timer.nextRun <= currentTick) {
                timer.nextRun += timer.period;
                try {
                    timer.task.run();
                } catch (RuntimeException ex) {
                    Logger.getLogger("Server").log(Level.WARNING, "Task #" + id + " generated an exception", ex);
                }
            }
        }
    }
}
