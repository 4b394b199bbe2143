package com.client.ytkorean.library_base.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread, on one shared pool.
 */
public class ThreadManager {

    public static final ExecutorService SUB_THREAD = Executors.newCachedThreadPool();

    public static void executeOnSubThread(Runnable runnable) {
        SUB_THREAD.execute(runnable);
    }
}
