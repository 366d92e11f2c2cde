/*
 * Supplies one shared executor through the single enum constant, built on the first getThreadPool
 * call and reused afterwards.
 */
package com.evririx.qyoa.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public enum ThreadPool {
    I;

    private ExecutorService pool = null;

    public ExecutorService getThreadPool() {
        if (pool == null) {
            // On a 4-core device this gives 2 core threads and at most 5. Threads above the core
            // count start only once the 1024-slot queue is full, and they end as soon as they go
            // idle. When both are full, AbortPolicy makes execute throw
            // RejectedExecutionException.
            int core = Runtime.getRuntime().availableProcessors() / 2;
            int max = Runtime.getRuntime().availableProcessors() + 1;
            long keepAliveTime = 0;
            TimeUnit unit = TimeUnit.MILLISECONDS;
            ThreadFactory factory = Executors.defaultThreadFactory();
            LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>(1024);

            ThreadPoolExecutor.AbortPolicy handler = new ThreadPoolExecutor.AbortPolicy();
            pool = new ThreadPoolExecutor(core, max, keepAliveTime, unit, workQueue, factory, handler);
        }
        return pool;
    }
}
