// Replacement of the app's backend server for tests and the start: an in-memory JDK HttpServer under /server/.
package com.alviria.spms.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    public interface Handler { Object handle(Req req) throws Exception; }

    /** A reply that is not JSON: raw bytes with their content type. */
    public static final class Raw {
        public final String type;
        public final byte[] data;
        public Raw(String type, byte[] data) { this.type = type; this.data = data; }
    }

    public static final class Part {
        public final String name, filename, contentType;
        public final byte[] bytes;
        Part(String name, String filename, String contentType, byte[] bytes) {
            this.name = name; this.filename = filename; this.contentType = contentType; this.bytes = bytes;
        }
    }

    public static final class Req {
        public String method, path, token, acctNo;
        public final Map<String, String> vars = new HashMap<>();
        /** Query parameters, plus url-encoded form fields and multipart text fields. */
        public final Map<String, List<String>> params = new HashMap<>();
        public JsonObject body;
        public final List<Part> parts = new ArrayList<>();

        public String var(String name) { return vars.get(name); }
        public String param(String name) { List<String> v = params.get(name); return v == null ? null : v.get(0); }
        public List<String> params(String name) { return params.getOrDefault(name, new ArrayList<>()); }
        /** The body's MSG_BODY (or the flat body when it has none); never null. */
        public JsonObject msgBody() {
            if (body == null) return new JsonObject();
            return body.has("MSG_BODY") && body.get("MSG_BODY").isJsonObject() ? body.getAsJsonObject("MSG_BODY") : body;
        }
    }

    private static final class Route {
        final String method; final String[] segs; final Handler h;
        Route(String method, String pattern, Handler h) { this.method = method; this.segs = pattern.split("/"); this.h = h; }
    }

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern FIELD = Pattern.compile("\\b(name|filename)=\"([^\"]*)\"");

    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, byte[]> fileData = new HashMap<>();
    final Set<String> noticeRead = new HashSet<>();
    JsonObject dictionary;
    private int counter;
    private final ThreadLocal<Req> current = new ThreadLocal<>();

    private StubServer() throws Exception {
        JsonObject seed = new JsonParser().parse(new InputStreamReader(
                StubServer.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            for (JsonElement row : e.getValue().getAsJsonArray()) table(e.getKey()).add(row.getAsJsonObject());
        }
        dictionary = seed.getAsJsonObject("dictionary");
        for (JsonObject u : table("user")) u.addProperty("dpName", dpName(str(u, "dpNo")));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/server/", this::serve);
        http.createContext("/index.html", this::index);
    }

    public static StubServer start() {
        try {
            StubServer s = new StubServer();
            AccountRoutes.register(s);
            FileRoutes.register(s);
            MessageRoutes.register(s);
            PatrolRoutes.register(s);
            RectifyRoutes.register(s);
            WorkRoutes.register(s);
            AccidentRoutes.register(s);
            s.http.start();
            return s;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/server/"; }

    /** HttpConfig.INDEX_URL: the web data page. */
    public String indexUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/index.html"; }

    /** The data page: the stored inspection records, rectification orders, work arrangements and accidents, counted by status. */
    private synchronized void index(HttpExchange ex) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>安全生产数据</title></head><body><h3>安全生产数据</h3>");
        String[][] parts = {{"隐患排查记录", "inspectRecord", "improveStatus"}, {"隐患整改单", "improve", "auditStatus"},
                {"工作安排", "work", "status"}, {"事故快报", "accident", "status"}};
        for (String[] p : parts) {
            Map<String, Integer> byStatus = new LinkedHashMap<>();
            for (JsonObject o : table(p[1])) byStatus.merge(str(o, p[2]), 1, Integer::sum);
            html.append("<h4>").append(p[0]).append(": ").append(table(p[1]).size()).append("</h4><ul>");
            for (Map.Entry<String, Integer> e : byStatus.entrySet()) html.append("<li>").append(e.getKey()).append(": ").append(e.getValue()).append("</li>");
            html.append("</ul>");
        }
        html.append("</body></html>");
        try { send(ex, 200, "text/html;charset=UTF-8", html.toString().getBytes(StandardCharsets.UTF_8)); } catch (Exception ignored) { } finally { ex.close(); }
    }

    public void stop() { http.stop(0); }

    /** pattern is relative to /server/; a {name} segment matches any one segment. */
    public void route(String method, String pattern, Handler h) { routes.add(new Route(method, pattern, h)); }

    // ---------------------------------------------------------------- store

    public synchronized List<JsonObject> table(String name) { return tables.computeIfAbsent(name, k -> new ArrayList<>()); }

    /** First row of the table whose key equals value, or null. */
    public JsonObject find(String table, String key, String value) {
        for (JsonObject o : table(table)) if (value != null && value.equals(str(o, key))) return o;
        return null;
    }

    /** A new unique record number: prefix + date + counter. */
    public synchronized String nextNo(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++counter);
    }

    public synchronized int nextSeq() { return ++counter; }

    public JsonObject user(String acctNo) { return find("user", "acctNo", acctNo); }

    public String userName(String acctNo) { JsonObject u = user(acctNo); return u == null ? null : str(u, "userName"); }

    /** Whether user u is a leader (isLeader "true") of the unit dpNo. */
    public static boolean leads(JsonObject u, String dpNo) { return "true".equals(str(u, "isLeader")) && str(u, "dpNo").equals(dpNo); }

    public JsonObject dept(String dpNo) { return find("department", "dpNo", dpNo); }

    public String dpName(String dpNo) { JsonObject d = dept(dpNo); return d == null ? null : str(d, "dpName"); }

    /** The text of a dictionary value (e.g. WORK_TYPE, PRODUCTION → 生产), or null. */
    public String dictText(String code, String value) {
        if (dictionary == null || !dictionary.has(code)) return null;
        for (JsonElement e : dictionary.getAsJsonArray(code)) if (str(e.getAsJsonObject(), "value").equals(value)) return str(e.getAsJsonObject(), "text");
        return null;
    }

    /** The file rows stored under referenceNo. */
    public List<JsonObject> files(String referenceNo) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : table("file")) if (str(f, "referenceNo").equals(referenceNo)) out.add(f);
        return out;
    }

    /** Writes a message to acctNo about a record assigned to them; createPersonName is the caller. */
    public void addMessage(String acctNo, String modal, String recordNo, String title, String content, String improveDate) {
        JsonObject m = new JsonObject();
        m.addProperty("seqNo", nextSeq());
        m.addProperty("acctNo", acctNo);
        m.addProperty("modal", modal);
        m.addProperty("recordNo", recordNo);
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("improveDate", improveDate);
        Req r = current.get();
        m.addProperty("createPersonName", r == null || r.acctNo == null ? "系统" : userName(r.acctNo));
        m.addProperty("createDate", now());
        m.addProperty("readStatus", "NOT_READ");
        m.addProperty("finishStatus", "N");
        table("message").add(m);
    }

    /** Marks every message about this record as handled. */
    public void finishMessages(String modal, String recordNo) {
        for (JsonObject m : table("message"))
            if (str(m, "modal").equals(modal) && str(m, "recordNo").equals(recordNo)) m.addProperty("finishStatus", "Y");
    }

    // ---------------------------------------------------------------- envelope

    public static JsonObject ok(JsonElement msgBody) { return envelope("000000", "成功", msgBody); }

    /** ok with MSG_BODY{Result: result}. */
    public static JsonObject okResult(JsonElement result) {
        JsonObject b = new JsonObject();
        b.add("Result", result);
        return ok(b);
    }

    public static JsonObject fail(String code, String msg) { return envelope(code, msg, null); }

    /** One page of rows: START_ROW (1-based) and PAGE_SIZE from the request's APP_HEAD; TOTAL_COUNT = rows.size(). */
    public static JsonObject page(List<JsonObject> rows, Req req) {
        JsonObject head = req.body != null && req.body.has("APP_HEAD") ? req.body.getAsJsonObject("APP_HEAD") : new JsonObject();
        int size = head.has("PAGE_SIZE") && head.get("PAGE_SIZE").getAsInt() > 0 ? head.get("PAGE_SIZE").getAsInt() : 20;
        int start = head.has("START_ROW") ? Math.max(1, head.get("START_ROW").getAsInt()) : 1;
        JsonArray result = new JsonArray();
        for (int i = start - 1; i < Math.min(rows.size(), start - 1 + size); i++) result.add(rows.get(i));
        JsonObject out = okResult(result);
        JsonObject app = new JsonObject();
        app.addProperty("PAGE_SIZE", size);
        app.addProperty("START_ROW", start);
        app.addProperty("TOTAL_COUNT", rows.size());
        out.add("APP_HEAD", app);
        return out;
    }

    private static JsonObject envelope(String code, String msg, JsonElement msgBody) {
        JsonObject ret = new JsonObject();
        ret.addProperty("RET_CODE", code);
        ret.addProperty("RET_MSG", msg);
        JsonObject sys = new JsonObject();
        sys.add("RET", ret);
        JsonObject out = new JsonObject();
        out.add("SYS_HEAD", sys);
        if (msgBody != null) out.add("MSG_BODY", msgBody);
        return out;
    }

    /** o.key as a string, "" when missing or null. */
    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) a.add(o);
        return a;
    }

    public static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    // ---------------------------------------------------------------- http

    private synchronized void serve(HttpExchange ex) {
        try {
            Req req = new Req();
            req.method = ex.getRequestMethod();
            req.path = ex.getRequestURI().getRawPath().substring("/server/".length());
            addParams(req, ex.getRequestURI().getRawQuery());
            byte[] in = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) {
                parseMultipart(req, in, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                addParams(req, new String(in, StandardCharsets.UTF_8));
            } else if (new String(in, StandardCharsets.UTF_8).trim().startsWith("{")) {
                req.body = new JsonParser().parse(new String(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
            req.token = ex.getRequestHeaders().getFirst("token");
            req.acctNo = req.token == null ? null : tokens.get(req.token);
            Route route = match(req);
            Object out;
            if (route == null) {
                System.err.println("StubServer: no route for " + req.method + " " + req.path);
                send(ex, 404, "text/plain", ("no route " + req.path).getBytes(StandardCharsets.UTF_8));
                return;
            } else if (req.acctNo == null && !req.path.equals("login")) {
                out = fail("100403", "登录已过期");
            } else {
                current.set(req);
                try { out = route.h.handle(req); } finally { current.remove(); }
            }
            if (out instanceof Raw) send(ex, 200, ((Raw) out).type, ((Raw) out).data);
            else if (out instanceof String) send(ex, 200, "text/plain;charset=UTF-8", ((String) out).getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            try { send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8)); } catch (Exception ignored) { }
        } finally {
            ex.close();
        }
    }

    private Route match(Req req) {
        String[] segs = req.path.split("/");
        for (Route r : routes) {
            if (!r.method.equals(req.method) || r.segs.length != segs.length) continue;
            Map<String, String> vars = new HashMap<>();
            boolean ok = true;
            for (int i = 0; i < segs.length && ok; i++) {
                if (r.segs[i].startsWith("{")) vars.put(r.segs[i].substring(1, r.segs[i].length() - 1), decode(segs[i].replace("+", "%2B")));
                else ok = r.segs[i].equals(segs[i]);
            }
            if (ok) { req.vars.putAll(vars); return r; }
        }
        return null;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(data); }
    }

    private static void addParams(Req req, String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            String k = decode(eq < 0 ? kv : kv.substring(0, eq)), v = eq < 0 ? "" : decode(kv.substring(eq + 1));
            req.params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    private static void parseMultipart(Req req, byte[] b, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int i = indexOf(b, delim, 0);
        while (i >= 0 && i + delim.length + 1 < b.length && b[i + delim.length] != '-') {
            int start = i + delim.length + 2;
            int next = indexOf(b, delim, start);
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0) return;
            String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
            Map<String, String> f = new HashMap<>();
            for (Matcher m = FIELD.matcher(head); m.find(); ) f.put(m.group(1), m.group(2));
            Matcher ct = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(head);
            byte[] data = Arrays.copyOfRange(b, headEnd + 4, next - 2);
            if (f.containsKey("filename")) req.parts.add(new Part(f.get("name"), f.get("filename"), ct.find() ? ct.group(1) : null, data));
            else req.params.computeIfAbsent(f.get("name"), x -> new ArrayList<>()).add(new String(data, StandardCharsets.UTF_8));
            i = next;
        }
    }

    private static int indexOf(byte[] b, byte[] p, int from) {
        outer:
        for (int i = Math.max(0, from); i <= b.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (b[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }
}
