/*
 * Gives each subclass test its own stub server. startServer runs before every test and stopServer
 * after it, so the "api.baseUrl" property never leaks into the next test.
 */
package com.qualafen.shivammaheshwari.animegirls;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import binhost.BinServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stub bin server on a free port and points ApiUtils at it.
 */
public abstract class ServerTest {

    private HttpServer server;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, and the chosen one is read back from the
        // server's address.
        server = BinServer.start(0);
        System.setProperty("api.baseUrl", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty("api.baseUrl");
    }

    /** Runs the main looper while network threads work, until done holds. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs up to 500 rounds: a 20 ms sleep lets network threads work, and 100 ms of looper
        // time runs posted callbacks, about 10 s of real time in all. The final assert fails the
        // test on timeout.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }
}
