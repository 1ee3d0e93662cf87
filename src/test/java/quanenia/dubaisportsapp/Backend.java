package quanenia.dubaisportsapp;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Runs the backend stand-in once for the whole test run, on a free port, and points the app's
 * base-address setting at it; waits for answers as the main looper delivers them.
 */
public final class Backend {

    private Backend() {
    }

    public static synchronized void start() throws IOException {
        if (System.getProperty("backend.url") == null) {
            BackendServer server = BackendServer.start(0);
            System.setProperty("backend.url", "http://localhost:" + server.getPort() + "/");
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            try {
                if (condition.call()) {
                    return;
                }
            } catch (RuntimeException ignored) {
                // not there yet
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("Timed out waiting");
            }
            Thread.sleep(20);
        }
    }
}
