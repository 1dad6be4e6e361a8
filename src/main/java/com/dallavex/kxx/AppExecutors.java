package com.dallavex.kxx;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Runs network requests off the main thread, in the order they are made. */
public class AppExecutors {
    private static final Executor NETWORK_IO = Executors.newSingleThreadExecutor();

    public static void runNetworkIO(Runnable runnable) {
        NETWORK_IO.execute(runnable);
    }
}
