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
    private static HttpServer running;
    private static int port;

    private StubServices() {
    }

    /**
     * Starts the services once (or again after stop(), at the same address) and returns their base
     * URL, e.g. http://127.0.0.1:40123.
     */
    public static synchronized String start() {
        retrofitAnswersOnMainThread();
        if (running != null) return baseUrl;
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            SignInService.register(server);
            ProductBackend.register(server);
            ReportService.register(server);
            FrequencyCalculationService.register(server);
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
            running = server;
            port = server.getAddress().getPort();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.setProperty("supb.serviceHost", baseUrl);
        return baseUrl;
    }

    /**
     * As on a device, Retrofit hands its answers (enqueue callbacks) to the main thread: it picks
     * its Android platform when java.vm.name is "Dalvik" as its Platform class starts, which this
     * makes happen before the app's first call. The property is set back at once.
     */
    private static void retrofitAnswersOnMainThread() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, StubServices.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** Stops the services, as if their servers were down, until start() is called again. */
    public static synchronized void stop() {
        if (running != null) running.stop(0);
        running = null;
    }
}
