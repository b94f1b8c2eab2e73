/*
 * Stand-in for the product backend (a server that cannot be had here): the lookups that the app's
 * RestClient sends under /consumption-sql/consume_api/API_ID_PLACEHOLDER, answered from the
 * product records of stubs/data/products.json (TypeInformation's fields, and BearingResponse's).
 *   POST .../product      {"dataMatrix": code}  the records whose productDataMatrix is the code
 *   POST .../package      {"dataMatrix": code}  the records whose packageDataMatrix is the code
 *   POST .../product_set  {"productSet": [uid...], "size": n}  the records of those UIDs
 * Answers are JSON arrays of records as stored ([] when nothing matches); a request without a
 * code, a malformed body or a size that does not match the list gets 400, another path 404,
 * another method 405.
 */
package com.soltador.stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ProductBackend {
    static final String BASE = "/consumption-sql/consume_api/";
    static final String API = BASE + "API_ID_PLACEHOLDER/";
    static final Path DATA = Paths.get("stubs", "data", "products.json");

    private static final ObjectMapper JSON = new ObjectMapper();

    private ProductBackend() {
    }

    public static void register(HttpServer server) {
        List<JsonNode> records = new ArrayList<>();
        try {
            JSON.readTree(DATA.toFile()).forEach(records::add);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read " + DATA.toAbsolutePath(), e);
        }
        server.createContext(BASE, exchange -> {
            try (exchange) {
                handle(exchange, records);
            }
        });
    }

    private static void handle(HttpExchange exchange, List<JsonNode> records) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String endpoint = path.startsWith(API) ? path.substring(API.length()) : "";
        if (!endpoint.equals("product") && !endpoint.equals("package") && !endpoint.equals("product_set")) {
            send(exchange, 404, "{\"message\":\"Not Found\"}");
            return;
        }
        if (!exchange.getRequestMethod().equals("POST")) {
            send(exchange, 405, "{\"message\":\"Method Not Allowed\"}");
            return;
        }
        JsonNode body;
        try {
            body = JSON.readTree(exchange.getRequestBody());
        } catch (IOException e) {
            send(exchange, 400, "{\"message\":\"malformed JSON\"}");
            return;
        }
        ArrayNode answer = JSON.createArrayNode();
        if (endpoint.equals("product_set")) {
            JsonNode uids = body == null ? null : body.get("productSet");
            if (uids == null || !uids.isArray() || body.path("size").asInt(-1) != uids.size()) {
                send(exchange, 400, "{\"message\":\"productSet and size do not match\"}");
                return;
            }
            Set<String> wanted = new HashSet<>();
            uids.forEach(uid -> wanted.add(uid.asText()));
            for (JsonNode record : records) {
                if (wanted.contains(record.path("productUID").asText())) answer.add(record);
            }
        } else {
            String code = body == null ? "" : body.path("dataMatrix").asText("");
            if (code.isBlank()) {
                send(exchange, 400, "{\"message\":\"dataMatrix is required\"}");
                return;
            }
            String field = endpoint.equals("product") ? "productDataMatrix" : "packageDataMatrix";
            for (JsonNode record : records) {
                if (code.equals(record.path(field).asText())) answer.add(record);
            }
        }
        send(exchange, 200, JSON.writeValueAsString(answer));
    }

    static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
