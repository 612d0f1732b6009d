package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A small working replacement of the app's server, for the tests and the start: it listens on a
 * free loopback port, takes GET and POST (query and form body merged, the body winning), and
 * answers in the app's envelope {"status":1,"msg":"","data":...,"expire":seconds}, "expire"
 * carrying the server's clock. It starts from stubs/seed.json and keeps its state in memory.
 * A request whose oauth_token is no session of the server gets status -11.
 */
public class StubServer {

    /**
     * A refusal with the envelope's status and message.
     */
    static class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    interface Route {
        Object answer(Request request);
    }

    /**
     * The merged parameters of one request and the user its session belongs to (null: none).
     */
    static class Request {
        final Map<String, String> params;
        final JSONObject user;

        Request(Map<String, String> params, JSONObject user) {
            this.params = params;
            this.user = user;
        }

        String get(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }

        int getInt(String key, int def) {
            try {
                return Integer.parseInt(get(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        long getLong(String key, long def) {
            try {
                return Long.parseLong(get(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    private final HttpServer server;
    private final State state;
    private final Map<String, Route> routes = new HashMap<>();

    private StubServer(HttpServer server, State state) {
        this.server = server;
        this.state = state;
        Launch.register(this, state);
        Shares.register(this, state);
        Users.register(this, state);
        Unread.register(this, state);
        Pushes.register(this, state);
        Topics.register(this, state);
        Uploads.register(this, state);
        Passwords.register(this, state);
        Reports.register(this, state);
        Feedbacks.register(this, state);
        Community.register(this, state);
        Personal.register(this, state);
        Invites.register(this, state);
        Publish.register(this, state);
        Products.register(this, state);
        TopicLists.register(this, state);
        SignIns.register(this, state);
    }

    /**
     * Starts a server on a free loopback port with the state of the seed file.
     */
    public static StubServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        StubServer stub = new StubServer(http, State.fromSeed());
        http.createContext("/", stub::handle);
        http.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The address the app's requests go to, ending with "/".
     */
    public String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    public State state() {
        return state;
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    /**
     * A path answered by its own handler, outside the app's envelope (the Qiniu upload).
     */
    void rawRoute(String path, HttpHandler handler) {
        server.createContext("/" + path, handler);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, String> params = new LinkedHashMap<>();
        decode(exchange.getRequestURI().getRawQuery(), params);
        decode(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        JSONObject envelope = new JSONObject(true);
        Route route = routes.get(path);
        if (route == null) {
            System.err.println("stub server: no route for " + path);
            send(exchange, 404, "no such path: " + path);
            return;
        }
        try {
            Object data;
            synchronized (state) {
                JSONObject user = null;
                String token = params.get("oauth_token");
                if (token != null && token.length() > 0) {
                    user = state.sessionUser(token);
                    if (user == null) {
                        throw new ApiError(-11, "session invalid");
                    }
                }
                data = route.answer(new Request(params, user));
            }
            envelope.put("status", 1);
            envelope.put("msg", "");
            envelope.put("data", data);
        } catch (ApiError e) {
            envelope.put("status", e.status);
            envelope.put("msg", e.getMessage());
        }
        envelope.put("expire", state.now());
        send(exchange, 200, JSON.toJSONString(envelope, SerializerFeature.WriteMapNullValue));
    }

    private static void send(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void decode(String text, Map<String, String> into) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(key, value);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * One page of a list: pages count from 0, pagesize items each (default 20).
     */
    static JSONArray page(JSONArray list, Request request) {
        int size = Math.max(1, request.getInt("pagesize", 20));
        int from = Math.max(0, request.getInt("page", 0)) * size;
        JSONArray page = new JSONArray();
        for (int i = from; i < list.size() && i < from + size; i++) {
            page.add(list.get(i));
        }
        return page;
    }
}
