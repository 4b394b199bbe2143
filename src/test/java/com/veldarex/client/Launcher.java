package com.veldarex.client;

import backend.ApiServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric, its Android host here (README: "Start"). The host's part only:
 * the backend stand-in starts on 127.0.0.1 (the app.api.url setting points the app at it),
 * Robolectric creates the Application that the manifest names; this prints what started.
 */
public class Launcher {

    public static void main(String[] args) {
        System.out.println("Backend stand-in: " + ApiServer.startForApp().url());
        Result result = JUnitCore.runClasses(Host.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Host {
        @Test
        public void start() {
            System.out.println("Application started: " + RuntimeEnvironment.getApplication().getClass().getName());
        }
    }
}
