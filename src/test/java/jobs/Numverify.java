package jobs;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import config.ApiConfig;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import numverify.NumverifyServer;

/**
 * The numverify stand-in for the tests: started once per Robolectric sandbox on a free port, with
 * ApiConfig.baseUrl pointing at it before the lookup clients are built.
 */
final class Numverify {
    /**
     * One server per sandbox. It is started on first use and kept for every later test in that
     * sandbox.
     */
    private static HttpServer server;

    static String url() throws IOException {
        if (server == null) {
            // Port 0 lets the system choose a free port, and the real port is read back below.
            server = NumverifyServer.start(0);
        }
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    static void useStandIn() throws IOException {
        ApiConfig.baseUrl = url();
    }

    /** Runs the main looper until done holds (the HTTP call answers on another thread), at most ~10 s. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 50 ms. After that it returns without error, and the caller's
        // assertions fail.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
