/*
 * Hands out one shared pool of five threads, created on first use; synchronized ensures only one
 * pool is ever built.
 */
package com.branobex.travel.app.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Shared thread pools. */
public class ThreadManager {
    private static ExecutorService longPool;

    /** Pool for long-running background work. */
    public static synchronized ExecutorService getLongPool() {
        if (longPool == null) longPool = Executors.newFixedThreadPool(5);
        return longPool;
    }
}
