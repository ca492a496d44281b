package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app server: one request as a handler sees it. {@link #params()} merges what the app
 * sends: the query string (with {@code ?params=<json>} unwrapped), form and multipart fields, and a JSON
 * body (with its {@code "params"} object unwrapped). {@link #userId()} is the user that the session
 * cookie names.
 */
public class Request {

    /** A reply with its own status and content type. */
    public static class Reply {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** An uploaded file of a multipart request. */
    public static class Upload {
        public final String fileName;
        public final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    private final AppServer server;
    private final HttpExchange exchange;
    private final String path;
    private final byte[] bytes;
    private final JSONObject params = new JSONObject(true);
    private final Map<String, Upload> files = new HashMap<>();
    final Map<String, String> pathParams = new HashMap<>();
    private Object json;

    Request(AppServer server, HttpExchange exchange, String path) throws IOException {
        this.server = server;
        this.exchange = exchange;
        this.path = path;
        this.bytes = readAll(exchange.getRequestBody());
        readQuery(exchange.getRequestURI().getRawQuery());
        readBody();
    }

    public AppServer server() {
        return server;
    }

    public String method() {
        return exchange.getRequestMethod();
    }

    public String path() {
        return path;
    }

    /** A path parameter, e.g. "id" of a path registered as ".../{id}/delete". */
    public String pathParam(String name) {
        return pathParams.get(name);
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public String body() {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** The body parsed as JSON (object or array), or null when it is not JSON. */
    public Object json() {
        return json;
    }

    /** All parameters, merged as the class comment says. */
    public JSONObject params() {
        return params;
    }

    public String param(String name) {
        return params.getString(name);
    }

    public String param(String name, String fallback) {
        String value = params.getString(name);
        return value == null || value.isEmpty() ? fallback : value;
    }

    public int intParam(String name, int fallback) {
        try {
            return Integer.parseInt(param(name, "" + fallback).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The files of a multipart upload, by field name. */
    public Map<String, Upload> files() {
        return files;
    }

    /** The work id of the session's user, or null without a valid session cookie. */
    public String userId() {
        return server.sessionUser(cookie(AppServer.SESSION_COOKIE));
    }

    /** The session user's record from users.json, or null. */
    public JSONObject user() {
        return server.findUser(userId());
    }

    /** Starts a session for the user: the reply sets the session cookie (for the app server's /jlxmsh). */
    public void login(String workId) {
        exchange.getResponseHeaders().add("Set-Cookie",
                AppServer.SESSION_COOKIE + "=" + server.newSession(workId) + "; Path=/jlxmsh");
    }

    public void logout() {
        server.endSession(cookie(AppServer.SESSION_COOKIE));
    }

    private String cookie(String name) {
        List<String> headers = exchange.getRequestHeaders().get("Cookie");
        if (headers != null) {
            for (String header : headers) {
                for (String part : header.split(";")) {
                    String[] pair = part.trim().split("=", 2);
                    if (pair.length == 2 && pair[0].equals(name)) {
                        return pair[1];
                    }
                }
            }
        }
        return null;
    }

    private void readQuery(String query) throws UnsupportedEncodingException {
        if (query != null) {
            readForm(query);
        }
    }

    private void readBody() throws UnsupportedEncodingException {
        String type = header("Content-Type");
        String text = body();
        if (type != null && type.startsWith("multipart/form-data")) {
            readMultipart(type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            readForm(text);
        } else if (!text.trim().isEmpty()) {
            try {
                json = JSON.parse(text, Feature.OrderedField);
            } catch (RuntimeException notJson) {
                return;
            }
            if (json instanceof JSONObject) {
                for (Map.Entry<String, Object> entry : ((JSONObject) json).entrySet()) {
                    put(entry.getKey(), entry.getValue());
                }
            }
        }
    }

    private void readForm(String form) throws UnsupportedEncodingException {
        for (String pair : form.split("&")) {
            if (!pair.isEmpty()) {
                String[] kv = pair.split("=", 2);
                put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
    }

    /** Keeps the value; a "params" value that holds a JSON object is unwrapped into its fields too. */
    private void put(String name, Object value) {
        params.put(name, value);
        if ("params".equals(name)) {
            Object inner = value;
            if (value instanceof String) {
                try {
                    inner = JSON.parse((String) value);
                } catch (RuntimeException notJson) {
                    return;
                }
            }
            if (inner instanceof JSONObject) {
                params.putAll((JSONObject) inner);
            }
        }
    }

    private void readMultipart(String boundary) {
        String raw = new String(bytes, StandardCharsets.ISO_8859_1);
        for (String part : raw.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (name == null) {
                continue;
            }
            if (fileName != null) {
                files.put(name, new Upload(fileName, content.getBytes(StandardCharsets.ISO_8859_1)));
            } else {
                put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String head, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
