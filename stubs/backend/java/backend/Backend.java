// Stand-in for the app's backend gateway, for tests and local runs: one HTTP server on 127.0.0.1 that
// answers the app's API from tables of JSON objects seeded from backend/seed.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Backend {

    /** A route's work: returns a {@link Req.Reply} or the data of an ok reply; a thrown exception is a 500 reply. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    public static final Gson GSON = new Gson();
    private static Backend instance;

    private record Route(String verb, String[] parts, Handler handler, boolean open) {}

    private final String url;
    private final List<Route> routes = new ArrayList<>();
    private final List<String> extraSeeds = new ArrayList<>();
    private Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private volatile HttpServer server;

    private Backend(String url) {
        this.url = url.endsWith("/") ? url : url + "/";
        // Another Robolectric sandbox (its own copy of this class) asks the server running here for the port.
        open("GET backend/stop", r -> {
            HttpServer s = server;
            server = null;
            if (s != null) new Thread(() -> s.stop(0)).start();
            return r.ok();
        });
        for (Routes.RouteFile f : Routes.ALL) f.register(this);
    }

    /** Starts the server once (on the port of system property badge.api.url, set to the default if unset). */
    public static synchronized Backend start() {
        if (instance != null && instance.server != null) return instance;
        String url = System.getProperty("badge.api.url");
        if (url == null) System.setProperty("badge.api.url", url = "http://127.0.0.1:18181/");
        if (instance == null) {
            instance = new Backend(url);
            instance.reset();
        }
        try {
            for (int i = 0; instance.server == null; i++) {
                try {
                    instance.server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(url).getPort()), 0);
                } catch (BindException e) {
                    if (i == 50) throw e;
                    if (i == 0) try (InputStream in = new URL(instance.url + "backend/stop").openStream()) {
                        in.readAllBytes();
                    } catch (IOException ignored) {
                    }
                    Thread.sleep(100);
                }
            }
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("backend: cannot listen for " + url, e);
        }
        instance.server.createContext("/", instance::serve);
        instance.server.start();
        return instance;
    }

    public static void main(String[] args) {
        System.out.println("backend listening at " + start().url());
    }

    /** Base URL, ending with "/". */
    public String url() {
        return url;
    }

    // ---- routes (Routes.ALL lists the files that call these) ----

    /** Adds a route needing a valid Bearer token, e.g. on("GET bpiam/api/app/user/{id}/{tenantId}", r -> ...). */
    public void on(String verbAndPath, Handler h) {
        add(verbAndPath, h, false);
    }

    /** Adds a route that needs no token. */
    public void open(String verbAndPath, Handler h) {
        add(verbAndPath, h, true);
    }

    /** Adds a classpath JSON resource whose tables reset() appends to the base seed. */
    public void addSeed(String resource) {
        extraSeeds.add(resource);
    }

    private void add(String verbAndPath, Handler h, boolean open) {
        String[] vp = verbAndPath.split(" ", 2);
        routes.add(new Route(vp[0], vp[1].split("/"), h, open));
    }

    // ---- store ----

    /** Store back to backend/seed.json plus the route files' seed files (also drops all sessions). */
    public synchronized void reset() {
        seed(text("backend/seed.json"));
        for (String s : extraSeeds) merge(text(s));
    }

    /** Replaces the whole store with the tables of this JSON object ({"table":[{...}], ...}). */
    public synchronized void seed(String json) {
        tables = new LinkedHashMap<>();
        merge(json);
    }

    /** Replaces the whole store with a classpath JSON resource. */
    public void load(String resourceName) {
        seed(text(resourceName));
    }

    private static String text(String resourceName) {
        byte[] b = resource(resourceName);
        if (b == null) throw new IllegalArgumentException("backend: no resource " + resourceName);
        return new String(b, StandardCharsets.UTF_8);
    }

    /** Appends the rows of this JSON object's tables to the store. */
    public synchronized void merge(String json) {
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
            if (e.getValue().isJsonArray()) {
                for (JsonElement row : e.getValue().getAsJsonArray()) table(e.getKey()).add(row.getAsJsonObject());
            }
        }
    }

    /** The live rows of a table (created empty if missing). */
    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** First row whose field equals value (compared as text), or null. */
    public synchronized JsonObject find(String table, String field, Object value) {
        for (JsonObject o : table(table)) if (String.valueOf(value).equals(str(o, field))) return o;
        return null;
    }

    /** Adds a row, giving it the next numeric "id" if it has none. */
    public synchronized JsonObject insert(String table, JsonObject row) {
        if (!row.has("id")) {
            long max = 0;
            for (JsonObject o : table(table)) {
                try {
                    max = Math.max(max, Long.parseLong(String.valueOf(str(o, "id"))));
                } catch (NumberFormatException ignored) {
                }
            }
            row.addProperty("id", max + 1);
        }
        table(table).add(row);
        return row;
    }

    /** Opens a session for a user row (as login does) and returns its token. */
    public synchronized String token(JsonObject user) {
        JsonObject s = new JsonObject();
        s.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        s.add("userId", user.get("id"));
        table("sessions").add(s);
        return str(s, "token");
    }

    /** Opens a session for the user with this username, for tests that start behind the login. */
    public String token(String username) {
        JsonObject u = find("users", "username", username);
        if (u == null) throw new IllegalArgumentException("no user " + username);
        return token(u);
    }

    synchronized JsonObject sessionUser(String token) {
        JsonObject s = token == null ? null : find("sessions", "token", token);
        return s == null ? null : find("users", "id", str(s, "userId"));
    }

    /** A field as text: null if absent or null, a primitive's text, else its JSON. */
    public static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A classpath resource's bytes, or null. */
    public static byte[] resource(String name) {
        try (InputStream in = Backend.class.getClassLoader().getResourceAsStream(name)) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
    }

    // ---- dispatch ----

    private void serve(HttpExchange ex) throws IOException {
        Req.Reply reply;
        try {
            String path = ex.getRequestURI().getPath();
            String base = URI.create(url).getPath();
            path = path.startsWith(base) ? path.substring(base.length()) : path.replaceFirst("^/", "");
            Req r = new Req(this, ex, path);
            reply = dispatch(r, ex.getRequestMethod(), path.split("/"));
        } catch (Exception e) {
            System.err.println("backend: " + e);
            reply = new Req.Reply(500, String.valueOf(e.getMessage()), null, 0, null, null);
        }
        byte[] out = reply.bytes();
        String type = reply.type();
        if (out == null) {
            JsonObject w = new JsonObject();
            w.addProperty("code", 0);
            w.addProperty("status", reply.status());
            w.addProperty("message", reply.message());
            w.addProperty("total", reply.total());
            if (reply.data() != null) w.add("data", reply.data());
            w.addProperty("success", reply.status() == 200);
            out = GSON.toJson(w).getBytes(StandardCharsets.UTF_8);
            type = "application/json;charset=UTF-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private synchronized Req.Reply dispatch(Req r, String verb, String[] parts) throws Exception {
        Route best = null;
        int bestScore = -1;
        for (Route rt : routes) {
            if (!rt.verb.equals(verb) || rt.parts.length != parts.length) continue;
            int score = 0;
            for (int i = 0; i < parts.length && score >= 0; i++) {
                if (rt.parts[i].startsWith("{")) continue;
                score = rt.parts[i].equals(parts[i]) ? score + 1 : -1;
            }
            if (score > bestScore) {
                best = rt;
                bestScore = score;
            }
        }
        String auth = r.header("Authorization");
        r.user = sessionUser(auth == null ? null : auth.replaceFirst("^Bearer\\s+", ""));
        if (best == null && r.user == null) return r.error(401, "登录已失效，请重新登录");
        if (best == null) {
            System.err.println("backend: no route for " + verb + " " + String.join("/", parts));
            return r.error(404, "no route: " + verb + " " + String.join("/", parts));
        }
        for (int i = 0; i < parts.length; i++) {
            String p = best.parts[i];
            if (p.startsWith("{")) r.pathParams.put(p.substring(1, p.length() - 1), parts[i]);
        }
        if (r.user == null && !best.open) return r.error(401, "登录已失效，请重新登录");
        Object out = best.handler.handle(r);
        return out instanceof Req.Reply ? (Req.Reply) out : r.ok(out);
    }
}
