package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.jar.JarEntry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app server (the {@code /jlxmsh/...} REST server the app reads its IP and PORT settings
 * for): a JDK HTTP server on 127.0.0.1 and a free port. State is held in memory, seeded from the JSON files
 * of stubs/server/data (one entry per file name, e.g. {@code list("users")}), and each class of
 * stub.server.area registers the paths of its service area. Forwarders carry the real path in the body
 * ({@code "url"}) and dispatch to handlers registered with {@link #forwarded}.
 */
public class AppServer {

    public static final String SESSION_COOKIE = "JSESSIONID";
    static final String AREA_PACKAGE = "stub.server.area";

    private static class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)(\\*?)\\}").matcher(template);
            StringBuilder regex = new StringBuilder();
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(template.substring(last, m.start()))).append(m.group(2).isEmpty() ? "([^/]+)" : "(.+)");
                names.add(m.group(1));
                last = m.end();
            }
            pattern = Pattern.compile(regex.append(Pattern.quote(template.substring(last))).toString());
        }
    }

    private final File dataDir;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Handler> forwarded = new HashMap<>();
    private final Map<String, Function<String, Integer>> counters = new HashMap<>();
    private final Map<String, Object> data = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private HttpServer http;
    private LenientFront front;
    private ExecutorService executor;
    private volatile long lastServed = System.nanoTime();

    /** Seeds from stubs/server/data below the working directory (the project root). */
    public AppServer() {
        this(new File("stubs/server/data"));
    }

    public AppServer(File dataDir) {
        this.dataDir = dataDir;
    }

    public AppServer start() throws IOException {
        loadData();
        forwarder("/jlxmsh/forward/rest/forward/{service}", AppServer::urlOfBody);
        forwarder("/jlxmsh/attend/rest/attend/unifiedEntrance", AppServer::urlOfBody);
        forwarder("/CRM-API/unifiedEntranceController/operateImpl", AppServer::crmCode);
        for (Area area : findAreas()) {
            area.register(this);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "app-server-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.start();
        front = new LenientFront(http.getAddress().getPort());
        return this;
    }

    public void stop() {
        if (http != null) {
            front.close();
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    public int port() {
        return front.port();
    }

    /** Milliseconds since the server last received or answered a request. */
    public long idleMillis() {
        return (System.nanoTime() - lastServed) / 1000000;
    }

    /** "http://127.0.0.1:port", e.g. for URLs that the answers hand back. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    // ---- registering paths

    /**
     * Registers a POST path; "{name}" parts are path parameters ({@link Request#pathParam}), "{name*}" one
     * that spans the rest of the path's segments.
     */
    public void post(String path, Handler handler) {
        routes.add(new Route("POST", normalize(path), handler));
    }

    public void get(String path, Handler handler) {
        routes.add(new Route("GET", normalize(path), handler));
    }

    /** Registers a path for any method. */
    public void any(String path, Handler handler) {
        routes.add(new Route(null, normalize(path), handler));
    }

    /**
     * Registers the handler of a forwarded call: the inner path that a forwarder's body names in "url"
     * (e.g. "/hr/kqxj/rest/app/pendingv2"), or for the CRM unifiedEntrance the "code" of its jsonStr.
     */
    public void forwarded(String innerKey, Handler handler) {
        forwarded.put(innerKey, handler);
    }

    /** Registers a further forwarder path; key reads the inner key from the request. */
    public void forwarder(String path, Function<Request, String> key) {
        any(path, request -> {
            String inner = key.apply(request);
            Handler handler = inner == null ? null : forwarded.get(inner);
            if (handler == null) {
                return notFound(request.path() + " -> " + inner);
            }
            return handler.handle(request);
        });
    }

    static String urlOfBody(Request request) {
        return request.param("url");
    }

    static String crmCode(Request request) {
        String text = request.param("jsonStr");
        for (int i = 0; text != null && i < 2; i++) {
            try {
                return JSON.parseObject(text).getString("code");
            } catch (RuntimeException notJson) {
                try {
                    text = URLDecoder.decode(text, "UTF-8");
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }

    // ---- counts that other areas own (e.g. unread notices), read by getUserRoles

    /** Registers a count per user, e.g. "noticeCount", "newsCount", "daibanCount". */
    public void counter(String name, Function<String, Integer> count) {
        counters.put(name, count);
    }

    public int count(String name, String userId) {
        Function<String, Integer> count = counters.get(name);
        return count == null ? 0 : count.apply(userId);
    }

    // ---- state

    /** The data of stubs/server/data/name.json as a list (an empty stored one if the file is absent). */
    public synchronized JSONArray list(String name) {
        Object value = data.get(name);
        if (value == null) {
            value = new JSONArray();
            data.put(name, value);
        }
        return (JSONArray) value;
    }

    /** The data of stubs/server/data/name.json as an object (an empty stored one if absent). */
    public synchronized JSONObject object(String name) {
        Object value = data.get(name);
        if (value == null) {
            value = new JSONObject(true);
            data.put(name, value);
        }
        return (JSONObject) value;
    }

    /** The first element of list(name) whose field equals value, or null. */
    public JSONObject find(String name, String field, Object value) {
        for (Object item : list(name)) {
            JSONObject row = (JSONObject) item;
            if (value != null && String.valueOf(value).equals(row.getString(field))) {
                return row;
            }
        }
        return null;
    }

    /** The user of users.json with this work id, or null. */
    public JSONObject findUser(String workId) {
        return find("users", "workId", workId);
    }

    /** A new id, unique in this server's run. */
    public synchronized String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private void loadData() throws IOException {
        File[] files = dataDir.listFiles((dir, name) -> name.endsWith(".json"));
        if (files == null) {
            throw new IOException("no server data folder " + dataDir.getAbsolutePath());
        }
        for (File file : files) {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            data.put(file.getName().substring(0, file.getName().length() - 5), JSON.parse(text, Feature.OrderedField));
        }
    }

    // ---- sessions

    synchronized String newSession(String workId) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, workId);
        return token;
    }

    synchronized String sessionUser(String token) {
        return token == null ? null : sessions.get(token);
    }

    synchronized void endSession(String token) {
        sessions.remove(token);
    }

    // ---- answers in the shape most of the app's beans read

    /** {"successful":true,"resultValue":value,"resultHint":""} */
    public static JSONObject ok(Object resultValue) {
        JSONObject reply = new JSONObject(true);
        reply.put("successful", true);
        reply.put("resultValue", resultValue);
        reply.put("resultHint", "");
        return reply;
    }

    /** {"successful":false,"resultValue":null,"resultHint":hint} */
    public static JSONObject fail(String hint) {
        JSONObject reply = new JSONObject(true);
        reply.put("successful", false);
        reply.put("resultValue", null);
        reply.put("resultHint", hint);
        return reply;
    }

    /** The page (1-based index) of a list, as the app's pageIndex/pageSize ask. */
    public static JSONArray page(List<?> rows, int pageIndex, int pageSize) {
        JSONArray page = new JSONArray();
        int from = Math.max(0, (pageIndex - 1) * pageSize);
        for (int i = from; i < rows.size() && i < from + pageSize; i++) {
            page.add(rows.get(i));
        }
        return page;
    }

    private static Request.Reply notFound(String what) {
        System.err.println("[server stand-in] no handler for " + what);
        return new Request.Reply(404, "application/json;charset=UTF-8",
                fail("no handler for " + what).toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    // ---- serving

    private void serve(HttpExchange exchange) throws IOException {
        lastServed = System.nanoTime();
        Request.Reply reply;
        try {
            String path = normalize(exchange.getRequestURI().getPath());
            Request request = new Request(this, exchange, path);
            Route route = route(exchange.getRequestMethod(), path, request);
            Object result;
            if (route == null) {
                result = notFound(exchange.getRequestMethod() + " " + path);
            } else {
                synchronized (this) {
                    result = route.handler.handle(request);
                }
            }
            reply = toReply(result);
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Request.Reply(500, "text/plain;charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
        lastServed = System.nanoTime();
    }

    private Route route(String method, String path, Request request) {
        Route found = null;
        for (Route route : routes) {
            if (route.method != null && !route.method.equalsIgnoreCase(method)) {
                continue;
            }
            Matcher m = route.pattern.matcher(path);
            // an exact path wins over a template
            if (m.matches() && (found == null || route.names.isEmpty())) {
                found = route;
                request.pathParams.clear();
                for (int i = 0; i < route.names.size(); i++) {
                    request.pathParams.put(route.names.get(i), m.group(i + 1));
                }
                if (route.names.isEmpty()) {
                    break;
                }
            }
        }
        return found;
    }

    private static Request.Reply toReply(Object result) {
        if (result instanceof Request.Reply) {
            return (Request.Reply) result;
        }
        if (result instanceof byte[]) {
            return new Request.Reply(200, "application/octet-stream", (byte[]) result);
        }
        String text = result instanceof String ? (String) result
                : JSON.toJSONString(result, SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect);
        return new Request.Reply(200, "application/json;charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static String normalize(String path) {
        return path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    }

    // ---- finding the areas: every class of stub.server.area on the class path

    private static List<Area> findAreas() throws IOException {
        Set<String> names = new TreeSet<>();
        String folder = AREA_PACKAGE.replace('.', '/');
        Enumeration<URL> urls = AppServer.class.getClassLoader().getResources(folder);
        for (URL url : Collections.list(urls)) {
            if ("file".equals(url.getProtocol())) {
                File[] files = new File(URLDecoder.decode(url.getPath(), "UTF-8")).listFiles();
                for (File file : files == null ? new File[0] : files) {
                    names.add(file.getName());
                }
            } else if ("jar".equals(url.getProtocol())) {
                for (JarEntry entry : Collections.list(((JarURLConnection) url.openConnection()).getJarFile().entries())) {
                    if (entry.getName().startsWith(folder + "/")) {
                        names.add(entry.getName().substring(folder.length() + 1));
                    }
                }
            }
        }
        List<Area> areas = new ArrayList<>();
        for (String name : names) {
            if (!name.endsWith(".class") || name.contains("$") || name.contains("/")) {
                continue;
            }
            try {
                Class<?> type = Class.forName(AREA_PACKAGE + "." + name.substring(0, name.length() - 6));
                if (Area.class.isAssignableFrom(type) && !type.isInterface()
                        && !java.lang.reflect.Modifier.isAbstract(type.getModifiers())) {
                    areas.add((Area) type.getDeclaredConstructor().newInstance());
                }
            } catch (ReflectiveOperationException e) {
                throw new IOException("cannot load server area " + name, e);
            }
        }
        return areas;
    }
}
