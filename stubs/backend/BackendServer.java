// Replacement for the app's backend (the calls of app.data.ApiService and VpnApiService): a small HTTP server
// (JDK com.sun.net.httpserver) that computes each answer from the request and its own data files,
// loaded from the class path as /backend/data/*.json. Tests and the start command run it in the
// same JVM (ensureStarted); `main` runs it on its own.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;

public final class BackendServer {
    private static BackendServer instance;

    private final int port;
    /** The data files (reset() reloads them). */
    private volatile JsonObject config, ipRanges, hotspots, nodes, ads;
    private final List<JsonObject> reports = Collections.synchronizedList(new ArrayList<>());
    private volatile Set<String> adCodes;
    private volatile String countryOverride;
    private final int closedPort;
    private final ServerSocket silentGateway;
    private final List<Socket> queueFillers = new ArrayList<>();

    /** Starts the server on 127.0.0.1:port once per JVM; later calls return the same server. */
    public static synchronized BackendServer ensureStarted(int port) throws IOException {
        if (instance != null) return instance;
        String marker = "backend.server." + port;
        if (System.getProperty(marker) != null) {
            throw new IllegalStateException("port " + port + " is served by another class loader of this JVM");
        }
        instance = new BackendServer(port);
        System.setProperty(marker, "started");
        return instance;
    }

    public static void main(String[] args) throws Exception {
        BackendServer server = ensureStarted(args.length > 0 ? Integer.parseInt(args[0]) : 8866);
        System.out.println("Backend server on http://127.0.0.1:" + server.port + "/ (data: /backend/data/*.json)");
        Thread.currentThread().join();
    }

    private BackendServer(int port) throws IOException {
        this.port = port;
        reset();
        InetAddress loopback = InetAddress.getLoopbackAddress();
        try (ServerSocket probe = new ServerSocket(0, 1, loopback)) {
            closedPort = probe.getLocalPort();
        }
        // A gateway that never answers: its accept queue is filled and nothing accepts, so
        // further connects hang until their timeout.
        silentGateway = new ServerSocket(0, 1, loopback);
        for (int i = 0; i < 8; i++) {
            Socket s = new Socket();
            try {
                s.connect(silentGateway.getLocalSocketAddress(), 200);
                queueFillers.add(s);
            } catch (IOException full) {
                s.close();
                break;
            }
        }
        HttpServer server = bind(port);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        // The dispatcher thread takes the daemon flag of the thread that starts it.
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Binds the port, waiting (up to 10 min) while another process holds it. */
    private static HttpServer bind(int port) throws IOException {
        long deadline = System.currentTimeMillis() + 600_000L;
        while (true) {
            try {
                return HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
            } catch (BindException busy) {
                if (System.currentTimeMillis() > deadline) throw busy;
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    throw busy;
                }
            }
        }
    }

    /** Error reports received (vpn/report), oldest first. */
    public List<JsonObject> reports() {
        synchronized (reports) {
            return new ArrayList<>(reports);
        }
    }

    /** Ad positions to answer (ad/position): only these codes; no argument = none; null = all in ads.json. */
    public void setAdCodes(String... codes) {
        adCodes = codes == null ? null : new HashSet<>(Arrays.asList(codes));
    }

    /** Country answered for every address (ip/info); null = look it up in ip_ranges.json. */
    public void setCountryOverride(String countryCode) {
        countryOverride = countryCode;
    }

    /** Back to the data files: no reports, all ad positions, no country override. */
    public void reset() {
        config = load("config.json");
        ipRanges = load("ip_ranges.json");
        hotspots = load("hotspots.json");
        nodes = load("nodes.json");
        ads = load("ads.json");
        reports.clear();
        adCodes = null;
        countryOverride = null;
    }

    private static JsonObject load(String name) {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/data/" + name)) {
            if (in == null) throw new IllegalStateException("missing /backend/data/" + name);
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            switch (path) {
                case "/app/config":
                    send(exchange, appConfig(body(exchange)));
                    break;
                case "/ip/info":
                    send(exchange, ipInfo(query(exchange, "ip"), exchange.getRemoteAddress().getAddress()));
                    break;
                case "/wifi/available":
                    send(exchange, availableWifi(body(exchange)));
                    break;
                case "/ad/position":
                    send(exchange, adPosition(body(exchange)));
                    break;
                case "/ad/link":
                    send(exchange, envelope(200, "ok", linkAds(exchange)));
                    break;
                case "/vpn/nodes":
                    send(exchange, nodeList());
                    break;
                case "/vpn/profile":
                    send(exchange, profile(query(exchange, "id")));
                    break;
                case "/vpn/report":
                    reports.add(body(exchange));
                    send(exchange, envelope(200, "ok", new JsonPrimitive(String.valueOf(reports.size()))));
                    break;
                case "/speed/download":
                    download(exchange);
                    break;
                case "/speed/upload":
                    long received = drain(exchange.getRequestBody());
                    send(exchange, envelope(200, "ok", new JsonPrimitive(String.valueOf(received))));
                    break;
                default:
                    if (path.startsWith("/link/")) {
                        sendBytes(exchange, "text/html", ("<html><body><h1>" + path.substring(6) + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
                    } else {
                        exchange.sendResponseHeaders(404, -1);
                    }
            }
        } catch (IOException e) {
            // the client went away (e.g. a speed test stopped mid-transfer)
        } finally {
            exchange.close();
        }
    }

    // app/config: the config of the request's channel for the highest "fromVersion" <= pkgVersion.
    private JsonObject appConfig(JsonObject request) {
        JsonObject refused = checkApp(request);
        if (refused != null) return refused;
        String version = string(request, "pkgVersion");
        JsonObject best = null;
        for (JsonElement e : config.getAsJsonObject("channels").getAsJsonArray(string(request, "channel"))) {
            JsonObject entry = e.getAsJsonObject();
            if (compareVersions(string(entry, "fromVersion"), version) <= 0
                    && (best == null || compareVersions(string(entry, "fromVersion"), string(best, "fromVersion")) > 0)) {
                best = entry;
            }
        }
        if (best == null) return envelope(404, "no config for version " + version, null);
        JsonObject result = best.deepCopy();
        result.remove("fromVersion");
        return envelope(200, "ok", result);
    }

    private JsonObject checkApp(JsonObject request) {
        if (!config.getAsJsonArray("apps").contains(request.get("appId"))) {
            return envelope(403, "unknown app " + string(request, "appId"), null);
        }
        if (!config.getAsJsonObject("channels").has(string(request, "channel"))) {
            return envelope(404, "unknown channel " + string(request, "channel"), null);
        }
        return null;
    }

    // ip/info (raw, no envelope): the country of the given address, or of the caller's when none.
    private JsonObject ipInfo(String ip, InetAddress caller) {
        JsonObject result = new JsonObject();
        InetAddress address = caller;
        if (ip != null && !ip.trim().isEmpty()) {
            address = ip.matches("[0-9A-Fa-f:.]+") ? parse(ip) : null;
        }
        result.addProperty("ip", address == null ? ip : address.getHostAddress());
        String code = "", name = "";
        if (address != null) {
            BigInteger value = new BigInteger(1, address.getAddress());
            for (JsonElement e : ipRanges.getAsJsonArray("ranges")) {
                JsonObject range = e.getAsJsonObject();
                InetAddress from = parse(string(range, "from")), to = parse(string(range, "to"));
                if (from.getAddress().length == address.getAddress().length
                        && value.compareTo(new BigInteger(1, from.getAddress())) >= 0
                        && value.compareTo(new BigInteger(1, to.getAddress())) <= 0) {
                    code = string(range, "countryCode");
                    name = string(range, "country");
                    break;
                }
            }
        }
        if (countryOverride != null) {
            code = countryOverride;
        }
        result.addProperty("countryCode", code);
        result.addProperty("country", name);
        return result;
    }

    // wifi/available: the hotspots within range of "gps" ("<lon>,<lat>"), nearest first, with their distance in m.
    private JsonObject availableWifi(JsonObject request) {
        double[] here = lonLat(string(request, "gps"));
        if (here == null) return envelope(400, "bad gps", null);
        double range = hotspots.get("rangeMeters").getAsDouble();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : hotspots.getAsJsonArray("hotspots")) {
            JsonObject spot = e.getAsJsonObject().deepCopy();
            double[] there = lonLat(string(spot, "gps"));
            long meters = Math.round(haversine(here, there));
            if (meters <= range) {
                spot.addProperty("distance", String.valueOf(meters));
                found.add(spot);
            }
        }
        found.sort((a, b) -> Long.compare(Long.parseLong(string(a, "distance")), Long.parseLong(string(b, "distance"))));
        JsonArray result = new JsonArray();
        found.forEach(result::add);
        return envelope(200, "ok", result);
    }

    private static double[] lonLat(String gps) {
        String[] parts = gps == null ? new String[0] : gps.split(",");
        try {
            return parts.length == 2 ? new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static double haversine(double[] a, double[] b) {
        double dLat = Math.toRadians(b[1] - a[1]), dLon = Math.toRadians(b[0] - a[0]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[1])) * Math.cos(Math.toRadians(b[1])) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000.0 * Math.asin(Math.sqrt(h));
    }

    // ad/position: the configured positions with their ad units.
    private JsonObject adPosition(JsonObject request) {
        JsonObject refused = checkApp(request);
        if (refused != null) return refused;
        JsonArray pos = new JsonArray();
        Set<String> codes = adCodes;
        for (JsonElement e : ads.getAsJsonArray("positions")) {
            if (codes == null || codes.contains(string(e.getAsJsonObject(), "code"))) pos.add(e.deepCopy());
        }
        JsonObject result = new JsonObject();
        result.add("pos", pos);
        return envelope(200, "ok", result);
    }

    // ad/link: the link ads, their URLs on this server as the caller reached it.
    private JsonArray linkAds(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        JsonArray result = new JsonArray();
        for (JsonElement e : ads.getAsJsonArray("links")) {
            JsonObject link = e.getAsJsonObject().deepCopy();
            link.addProperty("url", "http://" + (host != null ? host : "127.0.0.1:" + port) + "/" + string(link, "path"));
            link.remove("path");
            result.add(link);
        }
        return result;
    }

    // vpn/nodes: the nodes without their gateway kind.
    private JsonObject nodeList() {
        JsonArray result = new JsonArray();
        for (JsonElement e : nodes.getAsJsonArray("nodes")) {
            JsonObject node = e.getAsJsonObject().deepCopy();
            node.remove("gateway");
            result.add(node);
        }
        return envelope(200, "ok", result);
    }

    // vpn/profile: a node's profile; its gateway is this server ("open"), a closed port, or a silent one.
    private JsonObject profile(String id) {
        for (JsonElement e : nodes.getAsJsonArray("nodes")) {
            JsonObject node = e.getAsJsonObject();
            if (!node.get("b01").getAsString().equals(id)) continue;
            String kind = string(node, "gateway");
            int gatewayPort = "open".equals(kind) ? port : "closed".equals(kind) ? closedPort
                    : "silent".equals(kind) ? silentGateway.getLocalPort() : -1;
            if (gatewayPort < 0) return envelope(404, "no profile for node " + id, null);
            JsonObject result = new JsonObject();
            result.addProperty("id", node.get("b01").getAsLong());
            result.addProperty("name", string(node, "b02"));
            result.addProperty("gateway", "127.0.0.1");
            result.addProperty("port", gatewayPort);
            return envelope(200, "ok", result);
        }
        return envelope(404, "unknown node " + id, null);
    }

    // speed test, download side: 32 MiB of payload.
    private void download(HttpExchange exchange) throws IOException {
        long length = 32L << 20;
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, length);
        byte[] chunk = new byte[64 * 1024];
        try (OutputStream out = exchange.getResponseBody()) {
            for (long left = length; left > 0; left -= chunk.length) {
                out.write(chunk, 0, (int) Math.min(chunk.length, left));
            }
        }
    }

    private static long drain(InputStream in) throws IOException {
        byte[] buffer = new byte[64 * 1024];
        long total = 0;
        for (int n; (n = in.read(buffer)) > 0; ) total += n;
        return total;
    }

    private static JsonObject envelope(int code, String message, JsonElement result) {
        JsonObject response = new JsonObject();
        response.addProperty("code", code);
        response.addProperty("message", message);
        response.add("result", result);
        return response;
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            JsonElement parsed = JsonParser.parseString(text);
            return parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String query(HttpExchange exchange, String name) {
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return null;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals(name)) return kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
        }
        return null;
    }

    private static String string(JsonObject object, String name) {
        JsonElement e = object.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static InetAddress parse(String literal) {
        try {
            return InetAddress.getByName(literal);
        } catch (IOException e) {
            return null;
        }
    }

    private static int compareVersions(String a, String b) {
        String[] x = (a == null ? "0" : a).split("\\D+"), y = (b == null ? "0" : b).split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }

    private static void send(HttpExchange exchange, JsonElement json) throws IOException {
        sendBytes(exchange, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
