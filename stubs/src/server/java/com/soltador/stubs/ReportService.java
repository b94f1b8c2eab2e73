/*
 * Stand-in for the report service (a server that cannot be had here). For POST prod/getpdf,
 * prod/getjson, prod/getxml and prod/getcsv with the header x-api-key, it makes the document from
 * the JSON request body: a measurement report of the bearings in "data" (the product records, with
 * "selected", "language" and "creationDate"), or the mounting instructions of the named
 * "template" (stubs/data/templates/<template>.txt), or, for the template "frequency_calc" with
 * "data" {"calculated", "bearing"}, the frequency calculation report; for POST prod/getmatchpdf,
 * the bearing-matching report of a matched set ("data" of bearings, "alignment", "optimal"). PDFs
 * are made with PDFBox. The file is kept (in target/report-service) and the answer is
 * {"fileURL": "<this server>/files/<name>"}, which a GET returns. A wrong key
 * gets 403, a body that is neither report 400, an unknown template 404.
 */
package com.soltador.stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class ReportService {
    static final String API_KEY = "YOUR_API_KEY";
    static final Path TEMPLATES = Paths.get("stubs", "data", "templates");
    static final Path STORE = Paths.get("target", "report-service");

    private static final ObjectMapper JSON = new ObjectMapper();
    private static final AtomicInteger COUNT = new AtomicInteger();
    private static final Map<String, String> LABELS = Map.ofEntries(
            Map.entry("orBoreDiameterDeviation", "Outside diameter deviation"),
            Map.entry("irBoreDiameterDeviation", "Bore diameter deviation"),
            Map.entry("irWidthDeviation", "Inner ring width deviation"),
            Map.entry("orWidthDeviation", "Outer ring width deviation"),
            Map.entry("orTotalSetDeviation", "Total set width deviation"),
            Map.entry("contactAngle", "Contact angle"),
            Map.entry("standOut", "Standout"),
            Map.entry("radialClearance", "Radial clearance"),
            Map.entry("taperedBoreAngle", "Tapered bore angle"));
    private static final Map<String, String> UNITS = Map.of("contactAngle", "°", "taperedBoreAngle", "");

    /** One row of a report: a section's heading (label null) or a label and its value. */
    private record Row(String section, String label, String value) {
    }

    private ReportService() {
    }

    public static void register(HttpServer server) {
        Path store = STORE.toAbsolutePath();
        try {
            Files.createDirectories(store);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/prod/", exchange -> {
            try (exchange) {
                make(exchange, store);
            }
        });
        server.createContext("/files/", exchange -> {
            try (exchange) {
                Path file = store.resolve(exchange.getRequestURI().getPath().substring("/files/".length())).normalize();
                if (!exchange.getRequestMethod().equals("GET") || !file.startsWith(store) || !Files.isRegularFile(file)) {
                    ProductBackend.send(exchange, 404, "{\"message\":\"Not Found\"}");
                    return;
                }
                byte[] bytes = Files.readAllBytes(file);
                exchange.getResponseHeaders().set("Content-Type", mimeType(file.getFileName().toString()));
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        });
    }

    private static void make(HttpExchange exchange, Path store) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String format = path.startsWith("/prod/get") ? path.substring("/prod/get".length()) : "";
        if (!List.of("pdf", "json", "xml", "csv", "matchpdf").contains(format)) {
            ProductBackend.send(exchange, 404, "{\"message\":\"Not Found\"}");
            return;
        }
        if (!exchange.getRequestMethod().equals("POST")) {
            ProductBackend.send(exchange, 405, "{\"message\":\"Method Not Allowed\"}");
            return;
        }
        if (!API_KEY.equals(exchange.getRequestHeaders().getFirst("x-api-key"))) {
            ProductBackend.send(exchange, 403, "{\"message\":\"Forbidden\"}");
            return;
        }
        JsonNode body;
        try {
            body = JSON.readTree(exchange.getRequestBody());
        } catch (IOException e) {
            ProductBackend.send(exchange, 400, "{\"message\":\"malformed JSON\"}");
            return;
        }
        String title;
        List<Row> rows;
        if (format.equals("matchpdf")) {
            if (body == null || !body.path("data").isArray()) {
                ProductBackend.send(exchange, 400, "{\"message\":\"no data\"}");
                return;
            }
            title = "Bearing matching report";
            rows = matchingRows(body);
            format = "pdf";
        } else if (body != null && body.path("data").isArray()) {
            title = "Measurement report";
            rows = measurementRows(body);
        } else if (body != null && body.path("data").isObject() && body.path("template").asText().equals("frequency_calc")) {
            title = "Frequency calculation";
            rows = frequencyRows(body);
        } else if (body != null && body.path("template").isTextual()) {
            String template = body.get("template").asText();
            Path file = TEMPLATES.resolve(template + ".txt").normalize();
            if (!file.startsWith(TEMPLATES) || !Files.isRegularFile(file)) {
                ProductBackend.send(exchange, 404, "{\"message\":\"unknown template\"}");
                return;
            }
            List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
            title = lines.get(0);
            rows = new ArrayList<>();
            rows.add(new Row("", "Language", body.path("language").asText("")));
            for (int i = 1; i < lines.size(); i++) rows.add(new Row("Steps", String.valueOf(i), lines.get(i)));
        } else {
            ProductBackend.send(exchange, 400, "{\"message\":\"neither data nor template\"}");
            return;
        }
        String name = (title.startsWith("Bearing matching") ? "matching-report-" : body.path("data").isObject() ? "frequency-report-" : body.has("data") ? "measurement-report-" : "mounting-instructions-") + COUNT.incrementAndGet() + "." + format;
        Files.write(store.resolve(name), render(format, title, rows));
        String host = exchange.getRequestHeaders().getFirst("Host");
        ObjectNode answer = JSON.createObjectNode().put("fileURL", "http://" + host + "/files/" + name);
        ProductBackend.send(exchange, 200, JSON.writeValueAsString(answer));
    }

    /** The matched set's arrangement and whether it is optimal, then each bearing as in a measurement report. */
    private static List<Row> matchingRows(JsonNode body) {
        List<Row> rows = new ArrayList<>();
        rows.add(new Row("", "Created", body.path("creationDate").asText("")));
        rows.add(new Row("", "Language", body.path("language").asText("")));
        rows.add(new Row("", "Arrangement", body.path("alignment").asText("")));
        rows.add(new Row("", "Optimal", body.path("optimal").asBoolean() ? "yes" : "no"));
        List<Row> bearings = measurementRows(body);
        rows.addAll(bearings.subList(3, bearings.size()));
        return rows;
    }

    private static List<Row> measurementRows(JsonNode body) {
        List<Row> rows = new ArrayList<>();
        rows.add(new Row("", "Created", body.path("creationDate").asText("")));
        rows.add(new Row("", "Language", body.path("language").asText("")));
        rows.add(new Row("", "Selected bearing", body.path("selected").asText("")));
        int n = 0;
        for (JsonNode bearing : body.get("data")) {
            String section = "Bearing " + ++n + ": " + bearing.path("productDesignation").asText("");
            rows.add(new Row(section, null, null));
            rows.add(new Row(section, "Bearing type", bearing.path("bearingType").asText("")));
            rows.add(new Row(section, "Product UID", bearing.path("productUID").asText("")));
            rows.add(new Row(section, "Product code", bearing.path("productDataMatrix").asText("")));
            rows.add(new Row(section, "Package code", bearing.path("packageDataMatrix").asText("")));
            JsonNode made = bearing.path("manufacturingDetail");
            rows.add(new Row(section, "Serial number", made.path("setSerialNumber").asText("")));
            rows.add(new Row(section, "Country of origin", made.path("countryOfOrigin").asText("")));
            rows.add(new Row(section, "Factory", made.path("factoryName").asText(made.path("factoryLetter").asText(""))));
            rows.add(new Row(section, "Production date", made.path("markingDate").asText("")));
            rows.add(new Row(section, "Packaging date", made.path("packingDate").asText("")));
            for (Iterator<Map.Entry<String, JsonNode>> it = bearing.path("measuringDetail").fields(); it.hasNext(); ) {
                Map.Entry<String, JsonNode> field = it.next();
                if (field.getValue().isNull()) continue;
                String unit = UNITS.getOrDefault(field.getKey(), " µm");
                rows.add(new Row(section, LABELS.getOrDefault(field.getKey(), field.getKey()), field.getValue().asText() + unit));
            }
        }
        return rows;
    }

    /** The bearing of a frequency report, then each load case's ring, speed and frequencies. */
    private static List<Row> frequencyRows(JsonNode body) {
        List<Row> rows = new ArrayList<>();
        rows.add(new Row("", "Language", body.path("language").asText("")));
        JsonNode bearing = body.get("data").path("bearing");
        String section = "Bearing: " + bearing.path("productDesignation").asText("");
        rows.add(new Row(section, null, null));
        rows.add(new Row(section, "Bearing type", bearing.path("bearingType").asText("")));
        rows.add(new Row(section, "Serial number", bearing.path("setSerialNumber").asText("")));
        rows.add(new Row(section, "Package code", bearing.path("packageDataMatrix").asText("")));
        rows.add(new Row(section, "Bore diameter", bearing.path("innerDiameter").asText("") + " mm"));
        rows.add(new Row(section, "Outside diameter", bearing.path("outerDiameter").asText("") + " mm"));
        rows.add(new Row(section, "Width", bearing.path("width").asText("") + " mm"));
        rows.add(new Row(section, "Basic dynamic load rating", bearing.path("dynamicLoadRating").asText("") + " N"));
        rows.add(new Row(section, "Basic static load rating", bearing.path("staticLoadRating").asText("") + " N"));
        rows.add(new Row(section, "Fatigue load limit", bearing.path("fatigueLoadLimit").asText("") + " N"));
        rows.add(new Row(section, "Limiting speed", bearing.path("limitingSpeed").asText("") + " r/min"));
        int n = 0;
        for (JsonNode calculated : body.get("data").path("calculated")) {
            JsonNode input = calculated.path("input");
            section = "Load case " + ++n + ": " + input.path("rotatingRing").asText("") + ", "
                    + input.path("rotationalSpeed").asText("") + " r/min";
            rows.add(new Row(section, null, null));
            for (Iterator<Map.Entry<String, JsonNode>> it = calculated.path("frequencies").fields(); it.hasNext(); ) {
                Map.Entry<String, JsonNode> field = it.next();
                rows.add(new Row(section, field.getKey(), field.getValue().asText() + " Hz"));
            }
        }
        return rows;
    }

    private static byte[] render(String format, String title, List<Row> rows) throws IOException {
        switch (format) {
            case "json": {
                ObjectNode report = JSON.createObjectNode().put("title", title);
                ArrayNode items = report.putArray("rows");
                for (Row row : rows) {
                    if (row.label() != null) items.addObject().put("section", row.section()).put("label", row.label()).put("value", row.value());
                }
                return JSON.writerWithDefaultPrettyPrinter().writeValueAsBytes(report);
            }
            case "csv": {
                StringBuilder csv = new StringBuilder("section;label;value\n");
                for (Row row : rows) {
                    if (row.label() != null) csv.append(quote(row.section())).append(';').append(quote(row.label())).append(';').append(quote(row.value())).append('\n');
                }
                return csv.toString().getBytes(StandardCharsets.UTF_8);
            }
            case "xml": {
                StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<report title=\"" + escape(title) + "\">\n");
                for (Row row : rows) {
                    if (row.label() != null) xml.append("  <row section=\"").append(escape(row.section())).append("\" label=\"").append(escape(row.label())).append("\">").append(escape(row.value())).append("</row>\n");
                }
                return xml.append("</report>\n").toString().getBytes(StandardCharsets.UTF_8);
            }
            default:
                return pdf(title, rows);
        }
    }

    /** An A4 document: the title, then each section's heading and its "label: value" lines. */
    private static byte[] pdf(String title, List<Row> rows) throws IOException {
        PDType1Font regular = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
        PDType1Font bold = new PDType1Font(Standard14Fonts.FontName.HELVETICA_BOLD);
        try (PDDocument document = new PDDocument()) {
            PdfWriter writer = new PdfWriter(document);
            writer.line(bold, 18, title);
            writer.gap();
            for (Row row : rows) {
                if (row.label() == null) {
                    writer.gap();
                    writer.line(bold, 12, row.section());
                } else {
                    writer.line(regular, 10, row.label() + ": " + row.value());
                }
            }
            writer.close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            document.save(out);
            return out.toByteArray();
        }
    }

    /** Writes lines top-down, wrapped at the margin, starting a new page when one is full. */
    private static final class PdfWriter {
        private final PDDocument document;
        private PDPageContentStream content;
        private float y;

        PdfWriter(PDDocument document) {
            this.document = document;
        }

        void line(PDType1Font font, float size, String text) throws IOException {
            String line = "";
            for (String word : latin1(text).split(" ")) {
                String longer = line.isEmpty() ? word : line + " " + word;
                if (!line.isEmpty() && font.getStringWidth(longer) / 1000 * size > PDRectangle.A4.getWidth() - 100) {
                    show(font, size, line);
                    line = "    " + word;
                } else {
                    line = longer;
                }
            }
            show(font, size, line);
        }

        private void show(PDType1Font font, float size, String text) throws IOException {
            if (content == null || y < 50) {
                close();
                PDPage page = new PDPage(PDRectangle.A4);
                document.addPage(page);
                content = new PDPageContentStream(document, page);
                y = PDRectangle.A4.getHeight() - 50;
            }
            y -= size * 1.5f;
            content.beginText();
            content.setFont(font, size);
            content.newLineAtOffset(50, y);
            content.showText(text);
            content.endText();
        }

        void gap() {
            y -= 8;
        }

        void close() throws IOException {
            if (content != null) content.close();
            content = null;
        }
    }

    /** The standard fonts encode Latin-1 (WinAnsi); other characters show as '?'. */
    private static String latin1(String text) {
        StringBuilder out = new StringBuilder(text.length());
        text.codePoints().forEach(c -> out.append(c >= 0x20 && c <= 0xFF && (c < 0x7F || c >= 0xA0) ? (char) c : '?'));
        return out.toString();
    }

    private static String quote(String value) {
        return "\"" + value.replace("\"", "\"\"") + "\"";
    }

    private static String escape(String value) {
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String mimeType(String name) {
        if (name.endsWith(".pdf")) return "application/pdf";
        if (name.endsWith(".json")) return "application/json";
        if (name.endsWith(".xml")) return "application/xml";
        return "text/csv";
    }
}
