/*
 * Stand-in for the app's outside services (product backend, report service, calculation
 * service), which cannot be had here: one JDK HTTP server on a loopback port of this machine,
 * started once per JVM by the tests and the start command. It points ApiConfig at itself through
 * the system property supb.serviceHost. Each service registers its paths in start().
 */
package com.soltador.stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public final class StubServices {
    private static String baseUrl;

    private StubServices() {
    }

    /** Starts the services once and returns their base URL, e.g. http://127.0.0.1:40123. */
    public static synchronized String start() {
        if (baseUrl != null) return baseUrl;
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            SignInService.register(server);
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.setProperty("supb.serviceHost", baseUrl);
        return baseUrl;
    }
}
