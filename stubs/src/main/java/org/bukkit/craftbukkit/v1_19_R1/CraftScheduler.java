/*
 * Stand-in (stubs/) of the server's scheduler: sync tasks run when the console says "tick", in the
 * order they were scheduled; a task first runs max(delay, 1) ticks after it was scheduled.
 * Async tasks run at once on a thread of their own; the server waits for them when it stops. A
 * disabled plug-in may not schedule.
 */
package org.bukkit.craftbukkit.v1_19_R1;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class CraftScheduler implements BukkitScheduler {
    private final Logger logger;
    private final List<Task> tasks = new ArrayList<>();
    private final List<Thread> asyncThreads = new ArrayList<>();
    private int nextId = 1;
    private long currentTick;

    private static final class Task implements BukkitTask {
        private final int id;
        private final Plugin plugin;
        private final Runnable runnable;
        private final long period;
        private long next;

        private Task(int id, Plugin plugin, Runnable runnable, long next, long period) {
            this.id = id;
            this.plugin = plugin;
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }
    }

    public CraftScheduler(Logger logger) {
        this.logger = logger;
    }

    private synchronized Task add(Plugin plugin, Runnable runnable, long delay, long period) {
        if (!plugin.isEnabled()) {
            throw new IllegalStateException("Plugin attempted to register task while disabled");
        }
        Task task = new Task(nextId++, plugin, runnable, currentTick + Math.max(delay, 1), period);
        tasks.add(task);
        return task;
    }

    @Override
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        return add(plugin, task, delay, -1).id;
    }

    @Override
    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        return add(plugin, task, delay, Math.max(period, 1)).id;
    }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return add(plugin, task, 0, -1);
    }

    @Override
    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        if (!plugin.isEnabled()) {
            throw new IllegalStateException("Plugin attempted to register task while disabled");
        }
        Task async;
        synchronized (this) {
            async = new Task(nextId++, plugin, task, -1, -1);
        }
        Thread thread = new Thread(() -> run(async), "Async task #" + async.id);
        thread.setDaemon(true);
        synchronized (this) {
            asyncThreads.add(thread);
        }
        thread.start();
        return async;
    }

    /** Waits up to ten seconds for the async tasks to end, as a stopping server does (stand-in member). */
    public void awaitAsync() throws InterruptedException {
        List<Thread> threads;
        synchronized (this) {
            threads = new ArrayList<>(asyncThreads);
        }
        long end = System.currentTimeMillis() + 10000;
        for (Thread thread : threads) {
            thread.join(Math.max(1, end - System.currentTimeMillis()));
        }
    }

    @Override
    public synchronized void cancelTask(int taskId) {
        tasks.removeIf(task -> task.id == taskId);
    }

    /** Drops every task of a plug-in that is disabled (stand-in member). */
    public synchronized void cancelTasks(Plugin plugin) {
        tasks.removeIf(task -> task.plugin == plugin);
    }

    /** Runs one server tick (stand-in member). */
    public void tick() {
        List<Task> due = new ArrayList<>();
        synchronized (this) {
            currentTick++;
            for (Task task : tasks) {
                if (task.next <= currentTick) {
                    due.add(task);
                }
            }
        }
        for (Task task : due) {
            synchronized (this) {
                if (!tasks.contains(task)) {
                    continue;
                }
                if (task.period > 0) {
                    task.next += task.period;
                } else {
                    tasks.remove(task);
                }
            }
            run(task);
        }
    }

    private void run(Task task) {
        try {
            task.runnable.run();
        } catch (Throwable t) {
            logger.log(Level.WARNING, "Task #" + task.id + " for " + task.plugin.getName() + " generated an exception", t);
        }
    }
}
