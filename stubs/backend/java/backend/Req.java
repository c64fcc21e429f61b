// Stand-in for the app's backend gateway, for tests and local runs: one request as its route handler
// sees it (params, body, project, user) and the replies it can give.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Req {

    /** What a handler answers: a wrapper {code,status,message,total,data,success}, or raw bytes when type is set. */
    public record Reply(int status, String message, JsonElement data, int total, String type, byte[] bytes) {}

    /** One part of a multipart body. */
    public record Part(String filename, String contentType, byte[] bytes) {}

    private static final Pattern DISPOSITION = Pattern.compile("name=\"([^\"]*)\"(?:; *filename=\"([^\"]*)\")?");
    private static final Pattern PART_TYPE = Pattern.compile("(?i)content-type: *([^\r\n]+)");

    public final Backend backend;
    public final String path;
    final Map<String, String> pathParams = new HashMap<>();
    JsonObject user;
    private final HttpExchange ex;
    private final byte[] bytes;
    private final Map<String, String> query;
    private Map<String, String> form;
    private JsonObject body;

    Req(Backend backend, HttpExchange ex, String path) throws IOException {
        this.backend = backend;
        this.ex = ex;
        this.path = path;
        this.bytes = ex.getRequestBody().readAllBytes();
        this.query = decode(ex.getRequestURI().getRawQuery());
    }

    private static Map<String, String> decode(String s) {
        Map<String, String> m = new HashMap<>();
        if (s != null && !s.isEmpty()) {
            for (String kv : s.split("&")) {
                String[] p = kv.split("=", 2);
                m.putIfAbsent(URLDecoder.decode(p[0], StandardCharsets.UTF_8),
                        p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
            }
        }
        return m;
    }

    // ---- request ----

    public String path(String name) {
        return pathParams.get(name);
    }

    public String query(String name) {
        return query.get(name);
    }

    public String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    private boolean typeIs(String t) {
        String ct = header("Content-Type");
        return ct != null && ct.toLowerCase().startsWith(t);
    }

    /** Form field of an x-www-form-urlencoded body. */
    public String form(String name) {
        if (form == null) form = typeIs("application/x-www-form-urlencoded")
                ? decode(new String(bytes, StandardCharsets.UTF_8)) : new HashMap<>();
        return form.get(name);
    }

    /** The body as text (e.g. a JSON array). */
    public String text() {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** The JSON body as an object (empty if there is none). */
    public JsonObject body() {
        if (body == null) {
            boolean json = bytes.length > 0 && !typeIs("multipart/") && !typeIs("application/x-www-form-urlencoded");
            body = json ? JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject() : new JsonObject();
        }
        return body;
    }

    /** A parameter from the path, the query, a form field or a JSON body field, in that order. */
    public String param(String name) {
        String v = path(name);
        if (v == null) v = query(name);
        if (v == null) v = form(name);
        return v != null ? v : Backend.str(body(), name);
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(param(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The project asked for: an explicit projectId parameter, else the PROJECT_ID header. */
    public String project() {
        String p = param("projectId");
        return p != null && !p.isEmpty() ? p : header("PROJECT_ID");
    }

    /** The users row of the Bearer token (null only on open routes without a valid token). */
    public JsonObject user() {
        return user;
    }

    /**
     * Rows of a table for the asked project, kept when each named field equals the request parameter
     * of that name; an absent parameter, or a row without the field (projectId too), matches anything.
     */
    public List<JsonObject> rows(String table, String... fields) {
        String project = project();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : backend.table(table)) {
            boolean keep = matches(o, "projectId", project);
            for (String f : fields) keep &= matches(o, f, param(f));
            if (keep) out.add(o);
        }
        return out;
    }

    private static boolean matches(JsonObject o, String field, String want) {
        return want == null || want.isEmpty() || !o.has(field) || want.equals(Backend.str(o, field));
    }

    /** A multipart part by name, or null. */
    public Part part(String name) {
        String ct = header("Content-Type");
        int i = ct == null ? -1 : ct.indexOf("boundary=");
        if (i < 0) return null;
        String boundary = "--" + ct.substring(i + 9).split(";")[0].replace("\"", "").trim();
        for (String chunk : new String(bytes, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int h = chunk.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = chunk.substring(0, h);
            Matcher m = DISPOSITION.matcher(head);
            if (!m.find() || !m.group(1).equals(name)) continue;
            String content = chunk.substring(h + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher t = PART_TYPE.matcher(head);
            String file = m.group(2) == null ? null
                    : new String(m.group(2).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            return new Part(file, t.find() ? t.group(1).trim() : "application/octet-stream",
                    content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return null;
    }

    // ---- replies ----

    public Reply ok() {
        return ok(null);
    }

    /** Status 200 with data (a JsonElement or anything Gson turns into JSON); total = size of an array. */
    public Reply ok(Object data) {
        JsonElement e = data == null || data instanceof JsonElement ? (JsonElement) data : Backend.GSON.toJsonTree(data);
        return new Reply(200, "操作成功", e, e != null && e.isJsonArray() ? e.getAsJsonArray().size() : 0, null, null);
    }

    /**
     * Status 200 with one page of the rows (page|current|pageNo|pageNum from 1, pageSize|size; all rows
     * when no size is asked) and total = the count of all rows.
     */
    public Reply page(List<JsonObject> rows) {
        int size = intParam("pageSize", intParam("size", 0));
        int page = Math.max(1, intParam("page", intParam("current", intParam("pageNo", intParam("pageNum", 1)))));
        List<JsonObject> part = rows;
        if (size > 0) {
            int from = Math.min(rows.size(), (page - 1) * size);
            part = rows.subList(from, Math.min(rows.size(), from + size));
        }
        return new Reply(200, "操作成功", ok(part).data(), rows.size(), null, null);
    }

    /** A business error (e.g. 500) or 401, with its message. */
    public Reply error(int status, String message) {
        return new Reply(status, message, null, 0, null, null);
    }

    /** Raw bytes (a page or a file). */
    public Reply raw(String type, byte[] content) {
        return new Reply(200, null, null, 0, type, content);
    }
}
