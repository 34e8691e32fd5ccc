package io.norvaza.core.datasource;

import io.norvaza.stubserver.StubServer;
import java.io.IOException;

/** The server stand-in on port 80, for the Kotlin tests (kotlinc does not see stubs/server/src). */
public final class StandIn {
    private static StubServer server;

    public static void start() throws IOException {
        server = StubServer.start(80);
    }

    public static void stop() {
        server.stop();
    }

    /** Every session issued so far answers 401 from now on. */
    public static void expireTokens() {
        server.expireTokens();
    }

    /** Runs body while the stand-in's lock is held: meanwhile it answers nothing. */
    public static void silent(Runnable body) {
        synchronized (server) {
            body.run();
        }
    }
}
