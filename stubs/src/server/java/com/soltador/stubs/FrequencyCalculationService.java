/*
 * Stand-in for the frequency calculation service (ApiConfig.calculationServiceUrl), which cannot
 * be had here. It issues tokens and refresh tokens, answers 401 to a calculation without a valid
 * token, and computes the seven bearing frequencies from the geometry in
 * stubs/data/calculation-bearings.csv with the rolling-bearing kinematic formulas:
 *   f = n/60 (relative speed of the rings), gamma = Dw cos(alpha) / dm
 *   cage = f_i/2 (1 - gamma) + f_o/2 (1 + gamma)
 *   over-rolling inner ring = Z |f_i - cage|, outer ring = Z |f_o - cage|
 *   rolling element about its axis = dm/(2 Dw) (1 - gamma^2) f, over-rolling a point on it = twice that
 * A designation it does not hold gets 404; a speed of 0 gets the service's low-value answer; a
 * negative speed or one above the bearing's limiting speed gets 422 with the valid range.
 */
package com.soltador.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class FrequencyCalculationService {
    static final Path DATA = Paths.get("stubs", "data", "calculation-bearings.csv");
    private static final long TOKEN_LIFETIME_MS = 30 * 60 * 1000L;
    private static final Gson GSON = new Gson();
    /** access token -> expiry time */
    private static final Map<String, Long> TOKENS = new ConcurrentHashMap<>();
    private static final Map<String, Boolean> REFRESH_TOKENS = new ConcurrentHashMap<>();
    private static Map<String, String[]> bearings;

    private FrequencyCalculationService() {
    }

    public static void register(HttpServer server) {
        bearings = readBearings();
        server.createContext("/calc/token", FrequencyCalculationService::token);
        server.createContext("/calc/frequencies", FrequencyCalculationService::frequencies);
    }

    /** Lets every access token run out, as time would; refresh tokens stay valid. */
    public static void expireTokens() {
        TOKENS.replaceAll((token, expiry) -> 0L);
    }

    private static Map<String, String[]> readBearings() {
        Map<String, String[]> rows = new LinkedHashMap<>();
        try {
            for (String line : Files.readAllLines(DATA, StandardCharsets.UTF_8)) {
                if (line.isBlank() || line.startsWith("#")) continue;
                String[] cells = line.split(";");
                rows.put(cells[0], cells);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return rows;
    }

    /** POST /calc/token: a new pair. POST /calc/token/refresh {"refresh_token":R}: a new pair for a known R. */
    private static void token(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/calc/token/refresh")) {
            JsonObject body = readJson(exchange);
            String refresh = body != null && body.has("refresh_token") && !body.get("refresh_token").isJsonNull()
                    ? body.get("refresh_token").getAsString() : "";
            if (REFRESH_TOKENS.remove(refresh) == null) {
                send(exchange, 401, error(401, "Unauthorized", "Unknown refresh token", null));
                return;
            }
        } else if (!path.equals("/calc/token")) {
            send(exchange, 404, error(404, "Not found", path, null));
            return;
        }
        String token = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        TOKENS.put(token, System.currentTimeMillis() + TOKEN_LIFETIME_MS);
        REFRESH_TOKENS.put(refresh, true);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("token", token);
        answer.put("refresh_token", refresh);
        send(exchange, 200, answer);
    }

    /** POST /calc/frequencies {"input":{"designation","calculate","rotatingRing","rotationalSpeed"}} */
    private static void frequencies(HttpExchange exchange) throws IOException {
        String token = exchange.getRequestHeaders().getFirst("Authorization");
        Long expiry = token == null ? null : TOKENS.get(token);
        if (expiry == null || expiry < System.currentTimeMillis()) {
            send(exchange, 401, error(401, "Unauthorized", "Missing, unknown or expired token", null));
            return;
        }
        JsonObject body = readJson(exchange);
        JsonObject input = body == null ? null : body.getAsJsonObject("input");
        String designation = input == null || !input.has("designation") ? "" : input.get("designation").getAsString();
        String[] bearing = bearings.get(designation);
        if (bearing == null) {
            send(exchange, 404, error(404, "Not found", "No bearing " + designation, null));
            return;
        }
        String ring = input.has("rotatingRing") ? input.get("rotatingRing").getAsString() : "";
        double speed = input.has("rotationalSpeed") ? input.get("rotationalSpeed").getAsDouble() : 0;
        int limitingSpeed = (int) num(bearing, 9);
        if (!ring.equals("innerRing") && !ring.equals("outerRing")) {
            send(exchange, 422, error(422, "Invalid input", "Unknown rotating ring " + ring, null));
            return;
        }
        if (speed < 0 || speed > limitingSpeed) {
            Map<String, Object> range = new LinkedHashMap<>();
            range.put("unit_type", "rpm");
            range.put("min", 1);
            range.put("max", limitingSpeed);
            send(exchange, 422, error(422, "Invalid input", "Speed out of range", range));
            return;
        }
        Map<String, Object> calculated = new LinkedHashMap<>();
        if (speed == 0) {
            calculated.put("errors", Map.of("frequencies", "No frequencies for a speed of 0"));
        } else {
            calculated.put("frequencies", frequencies(bearing, ring.equals("innerRing"), speed));
        }
        Map<String, Object> results = new LinkedHashMap<>();
        results.put("calculated", List.of(calculated));
        results.put("bearing", bearingData(bearing));
        send(exchange, 200, Map.of("results", results));
    }

    /** The seven frequencies in Hz for shaft speed n (r/min) of the rotating ring. */
    static Map<String, Double> frequencies(String[] bearing, boolean innerRingRotating, double n) {
        double z = num(bearing, 10), dw = num(bearing, 11), dm = num(bearing, 12);
        double gamma = dw * Math.cos(Math.toRadians(num(bearing, 13))) / dm;
        double f = n / 60.0;
        double fi = innerRingRotating ? f : 0, fo = innerRingRotating ? 0 : f;
        double cage = fi / 2 * (1 - gamma) + fo / 2 * (1 + gamma);
        double spin = dm / (2 * dw) * (1 - gamma * gamma) * f;
        Map<String, Double> out = new LinkedHashMap<>();
        out.put("rotationalFrequencyInnerRing", fi);
        out.put("rotationalFrequencyOuterRing", fo);
        out.put("rotationalFrequencyCageAssembly", cage);
        out.put("rotationalFrequencyRollingElement", spin);
        out.put("overRollingFrequencyInnerRing", z * Math.abs(fi - cage));
        out.put("overRollingFrequencyOuterRing", z * Math.abs(fo - cage));
        out.put("overRollingFrequencyRollingElement", 2 * spin);
        return out;
    }

    private static Map<String, Object> bearingData(String[] b) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("designation", b[0]);
        out.put("catalogueType", b[1]);
        out.put("innerDiameter", num(b, 2));
        out.put("outerDiameter", num(b, 3));
        out.put("referenceSpeed", num(b, 8));
        out.put("fatigueLoadLimit", num(b, 7));
        out.put("limitingSpeed", num(b, 9));
        out.put("staticLoadRating", num(b, 6));
        out.put("dynamicLoadRating", num(b, 5));
        out.put("width", num(b, 4));
        out.put("explorer", 1.0);
        out.put("popularItem", false);
        return out;
    }

    private static double num(String[] row, int i) {
        return Double.parseDouble(row[i].trim());
    }

    private static Map<String, Object> error(int status, String title, String detail, Object range) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("status", status);
        e.put("title", title);
        e.put("detail", detail);
        if (range != null) e.put("range", range);
        return Map.of("errors", List.of(e));
    }

    private static JsonObject readJson(HttpExchange exchange) throws IOException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        return text.isBlank() ? null : GSON.fromJson(text, JsonObject.class);
    }

    private static void send(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
