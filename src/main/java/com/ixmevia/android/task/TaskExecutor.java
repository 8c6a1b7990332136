package com.ixmevia.android.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's shared background thread pool: requests, file work and other jobs that must not run on
 * the main thread.
 */
public final class TaskExecutor {

    private static final int POOL_SIZE = 5;

    private static TaskExecutor instance;

    private final ExecutorService pool;

    private TaskExecutor() {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, 30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new WorkerFactory());
        // idle workers end after 30 s, so an idle app keeps no threads
        executor.allowCoreThreadTimeOut(true);
        pool = executor;
    }

    public static synchronized TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    /** Runs the task on one of the pool's threads; tasks beyond the pool size wait in order. */
    public void execute(Runnable task) {
        pool.execute(task);
    }

    // daemon threads, so pending work does not keep the process alive
    private static final class WorkerFactory implements ThreadFactory {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "TaskExecutor-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    }
}
