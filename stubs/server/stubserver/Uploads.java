package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Uploads through the Qiniu SDK: upload tokens in Qiniu's form (access key, sign, encoded put
 * policy with the scope and a deadline) for the routes that hand out keys, and Qiniu's form upload
 * itself (multipart: token, key, x: variables, file), which stores the file under a key the token
 * grants and answers, as Qiniu does, with the key and the file's hash and an X-Reqid header; and
 * the uploaded avatars and post pictures, served back at the url the avatar callback, a post or an
 * article hands out.
 */
class Uploads {

    private static final String BUCKET = "stub";

    static void register(StubServer server, State state) {
        server.route("base/upload/postPicToken", request -> token(state, request, "post"));
        server.route("base/upload/avatarToken", request -> token(state, request, "avatar"));
        server.rawRoute("qiniu/upload", exchange -> upload(state, exchange));
        server.rawRoute("avatar/", exchange -> download(state, exchange));
        server.rawRoute("post/", exchange -> download(state, exchange));
    }

    /**
     * Where the file uploaded under the key is served; any other value (an address already) as it
     * is.
     */
    static String url(StubServer server, State state, String key) {
        return key != null && state.uploads.containsKey(key) ? server.baseUrl() + key : key;
    }

    /** The same for the field of each item that has it. */
    static void urls(StubServer server, State state, JSONArray items, String field) {
        for (int i = 0; items != null && i < items.size(); i++) {
            if (items.getJSONObject(i).containsKey(field)) {
                items.getJSONObject(i).put(field, url(server, state, items.getJSONObject(i).getString(field)));
            }
        }
    }

    /**
     * A signed-in user's grant for one upload: the token, the key "kind/user_id/n.jpg" and the
     * picture's source value (the key).
     */
    static JSONObject token(State state, StubServer.Request request, String kind) {
        if (request.user == null) {
            throw new StubServer.ApiError(-1, "not signed in");
        }
        String key = kind + "/" + request.user.getString("user_id") + "/" + (state.uploadTokens.size() + 1) + ".jpg";
        JSONObject data = new JSONObject(true);
        data.put("token", grant(state, key));
        data.put("key", key);
        data.put("pic_sources", key);
        return data;
    }

    /**
     * A Qiniu upload token for the given keys (the scope names the key when there is one, else the
     * whole bucket); each key can be uploaded once with it.
     */
    static String grant(State state, String... keys) {
        JSONObject policy = new JSONObject(true);
        policy.put("scope", keys.length == 1 ? BUCKET + ":" + keys[0] : BUCKET);
        policy.put("deadline", state.now() + 3600);
        byte[] encoded = policy.toJSONString().getBytes(StandardCharsets.UTF_8);
        Base64.Encoder base64 = Base64.getUrlEncoder();
        String token = "stub-ak:" + base64.encodeToString(sha1((state.uploadTokens.size() + ":").getBytes(StandardCharsets.UTF_8)))
                + ":" + base64.encodeToString(encoded);
        state.uploadTokens.put(token, new HashSet<>(Arrays.asList(keys)));
        return token;
    }

    private static void upload(State state, HttpExchange exchange) throws IOException {
        Map<String, byte[]> parts = multipart(exchange.getRequestHeaders().getFirst("Content-Type"),
                StubServer.readAll(exchange.getRequestBody()));
        JSONObject answer = new JSONObject(true);
        int code;
        synchronized (state) {
            String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : "";
            Set<String> keys = state.uploadTokens.get(token);
            String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : "";
            byte[] file = parts.get("file");
            if (keys == null) {
                code = 401;
                answer.put("error", "bad token");
            } else if (!keys.contains(key) || file == null) {
                code = 400;
                answer.put("error", "key not granted by the token or no file");
            } else {
                keys.remove(key);
                state.uploads.put(key, file);
                code = 200;
                answer.put("key", key);
                answer.put("hash", Base64.getUrlEncoder().encodeToString(sha1(file)));
            }
        }
        byte[] bytes = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.getResponseHeaders().set("X-Reqid", "stub-" + System.nanoTime());
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The file stored under the path as key, or 404.
     */
    private static void download(State state, HttpExchange exchange) throws IOException {
        byte[] file = state.upload(exchange.getRequestURI().getPath().substring(1));
        exchange.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (file != null) {
                out.write(file);
            }
        }
    }

    /**
     * The parts of a multipart/form-data body by name.
     */
    private static Map<String, byte[]> multipart(String contentType, byte[] body) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        byte[] boundary = ("--" + contentType.substring(at + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headerStart = start + boundary.length + 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            int next = indexOf(body, boundary, headerStart);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            int nameAt = headers.indexOf("name=\"");
            if (nameAt >= 0) {
                String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                byte[] value = new byte[Math.max(0, next - 2 - (headerEnd + 4))];
                System.arraycopy(body, headerEnd + 4, value, 0, value.length);
                parts.put(name, value);
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] sha1(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
