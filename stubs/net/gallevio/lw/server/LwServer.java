package net.gallevio.lw.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A stand-in of the app's backend server (the one LightWidgetService and InviteService talk to),
 * run on this machine by the start command and the tests, or alone through {@link #main}.
 * Every answer is the app's envelope: {"code":10000,"msg":...,"data":...}.
 * Endpoints live in one registry of "METHOD path" to handler; each job adds its own with {@link #on}.
 */
public class LwServer {

    public static final int OK = 10000;
    public static final int BAD_REQUEST = 10003;
    public static final int WRONG_CODE = 41002;
    public static final int TOKEN_INVALID = 80002;

    private static LwServer running;

    private final Map<String, Handler> routes = new HashMap<>();
    private final State state = new State();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer http;
    private ExecutorService pool;
    private String base;

    /** A handler returns the envelope's data (null for none) or a {@link Raw} answer. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** An error answer: the envelope's code and msg. */
    public static class ApiError extends Exception {
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** An answer outside the envelope (pages, pixels). */
    public static class Raw {
        final String type;
        final byte[] body;

        public Raw(String type, String body) {
            this(type, body.getBytes(StandardCharsets.UTF_8));
        }

        public Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    /** One request: its parameters from the query, a form body or a JSON body, and its headers. */
    public class Call {
        final HttpExchange exchange;
        final Map<String, String> query;
        final Map<String, String> form = new LinkedHashMap<>();
        /** The request body as sent (multipart uploads are read from it). */
        final byte[] raw;
        JsonObject json;

        Call(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            query = decode(exchange.getRequestURI().getRawQuery());
            raw = exchange.getRequestBody().readAllBytes();
            String body = new String(raw, StandardCharsets.UTF_8).trim();
            if (body.startsWith("{")) {
                json = JsonParser.parseString(body).getAsJsonObject();
            } else if (!String.valueOf(header("Content-Type")).startsWith("multipart/")) {
                form.putAll(decode(body));
            }
        }

        public State state() {
            return state;
        }

        /** The server's base URL, e.g. http://127.0.0.1:PORT/. */
        public String base() {
            return base;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** A parameter from the JSON body, the form body or the query, in that order; null if absent. */
        public String param(String name) {
            if (json != null && json.has(name) && json.get(name).isJsonPrimitive()) {
                return json.get(name).getAsString();
            }
            return form.containsKey(name) ? form.get(name) : query.get(name);
        }

        public String require(String name) throws ApiError {
            String value = param(name);
            if (value == null || value.isEmpty()) {
                throw new ApiError(BAD_REQUEST, name + " is required");
            }
            return value;
        }

        public String token() {
            return header("token");
        }

        /** The account whose token the request carries. */
        public Account user() throws ApiError {
            Account account = state.accountByToken(token());
            if (account == null) {
                throw new ApiError(TOKEN_INVALID, "Please sign in again");
            }
            return account;
        }
    }

    /** Registers a handler for a method ("GET", "POST") and a path. */
    public void on(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    public State state() {
        return state;
    }

    /** Starts a server on 127.0.0.1 at the port (0: a free one) and returns its base URL. */
    public static synchronized String start(int port) throws IOException {
        if (running == null) {
            LwServer server = new LwServer();
            CoreApi.register(server);
            InviteApi.register(server);
            FriendsApi.register(server);
            MainApi.register(server);
            HistoryApi.register(server);
            PushApi.register(server);
            SettingsApi.register(server);
            RewardApi.register(server);
            RewardListApi.register(server);
            WidgetApi.register(server);
            MoodResourceApi.register(server);
            TogetherApi.register(server);
            MoodApi.register(server);
            AvatarApi.register(server);
            server.listen(port);
            running = server;
        }
        return running.base;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.pool.shutdownNow();
            running = null;
        }
    }

    /** The running server, or null. */
    public static synchronized LwServer get() {
        return running;
    }

    private void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Handler handler = routes.get(exchange.getRequestMethod() + " " + path);
        JsonObject envelope = new JsonObject();
        int status = 200;
        try {
            if (handler == null) {
                throw new ApiError(404, "No such endpoint: " + exchange.getRequestMethod() + " " + path);
            }
            Object data = handler.handle(new Call(exchange));
            if (data instanceof Raw) {
                send(exchange, 200, ((Raw) data).type, ((Raw) data).body);
                return;
            }
            envelope.addProperty("code", OK);
            envelope.addProperty("msg", "success");
            if (data != null) {
                envelope.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
            }
        } catch (ApiError e) {
            status = e.code == 404 ? 404 : 200;
            envelope.addProperty("code", e.code);
            envelope.addProperty("msg", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            envelope.addProperty("code", 500);
            envelope.addProperty("msg", String.valueOf(e));
        }
        send(exchange, status, "application/json;charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> decode(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** Runs the server alone: args[0] is the port (default: a free one). Stops with Ctrl-C. */
    public static void main(String[] args) throws IOException {
        String url = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("[lw-server] backend stand-in running at " + url
                + " (settings: " + State.settingsFile() + "); verification codes are printed here");
    }
}
