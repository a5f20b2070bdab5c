/*
 * Wraps a ThreadPoolExecutor that is built only when execute or remove is first called, and
 * rebuilt whenever the current pool is found shut down or terminated. Both public methods go
 * through ensureExecutor before touching the pool.
 */
package com.alvaza.wallet.executor;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {

    volatile ThreadPoolExecutor executor;
    private int corePoolSize;
    private int maximumPoolSize;

    public TaskExecutor(int corePoolSize, int maximumPoolSize) {
        this.corePoolSize = corePoolSize;
        this.maximumPoolSize = maximumPoolSize;
    }

    private void ensureExecutor() {
        if (executor == null || executor.isShutdown() || executor.isTerminated()) {
            // The lock is the class object, so pool creation is serialized across every
            // TaskExecutor instance, not just this one; the second check stops two threads from
            // both building a pool.
            synchronized (TaskExecutor.class) {
                if (executor == null || executor.isShutdown() || executor.isTerminated()) {
                    // The idle timeout applies only to threads above the core count.
                    long keepAliveTime = 3000L;
                    TimeUnit unit = TimeUnit.MILLISECONDS;
                    //无限制队列
                    LinkedBlockingDeque<Runnable> linkedBlockingDeque = new LinkedBlockingDeque<>();
                    ThreadFactory threadFactory = Executors.defaultThreadFactory();
                    //丢弃任务
                    ThreadPoolExecutor.DiscardPolicy handler = new ThreadPoolExecutor.DiscardPolicy();
                    // Because the deque has no bound, extra tasks wait in the queue rather than
                    // adding threads beyond corePoolSize.
                    executor = new ThreadPoolExecutor(corePoolSize,
                            maximumPoolSize,
                            keepAliveTime,
                            unit,
                            linkedBlockingDeque,
                            threadFactory,
                            handler);
                }
            }
        }
    }

    public void execute(Runnable runnable) {
        ensureExecutor();
        executor.execute(runnable);
    }

    /**
     * Only a task still waiting in the queue is taken out; one already running is unaffected, and
     * calling this before any execute builds a pool just to search an empty queue.
     */
    public void remove(Runnable task) {
        ensureExecutor();
        executor.remove(task);
    }

}
