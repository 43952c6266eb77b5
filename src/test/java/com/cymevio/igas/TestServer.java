package com.cymevio.igas;

import android.os.Looper;

import com.amap.api.maps2d.MapsInitializer;

import org.robolectric.Shadows;

import java.util.concurrent.Callable;

import stub.server.AppServer;

/**
 * Starts the app server stand-in once, on a free loopback port, and points the app at it before the application
 * is created; waits for answers by running the main looper.
 */
public final class TestServer {
    private static AppServer server;

    public static synchronized AppServer start() {
        // Created once; later calls return the same server, so tests in the run share its state.
        if (server == null) {
            try {
                // Port 0 lets the system pick a free port; url() then gives the address chosen.
                server = new AppServer(0).start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("igas.server", server.url());
            // The map library reaches its own servers unless told not to; tests reach loopback only.
            MapsInitializer.setNetworkEnable(false);
        }
        return server;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(Callable<Boolean> condition) {
        // Wall-clock deadline, not looper time: 10 000 ms from now.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for the app");
                }
                Thread.sleep(20);
                // Each round runs the main thread's pending work, where the app's answers are
                // handled.
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
