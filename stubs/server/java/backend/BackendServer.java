// Backend replacement for tests and the start: the HTTP server on 127.0.0.1, routing by path, request bodies, the envelope, tokens, the state seeded from seed.json and placeholder pictures of the images it names.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class BackendServer {

    static final String M = "/readygo/mobile";
    static final String W = "/readygowechat/mobile";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static BackendServer running;

    final HttpServer http;
    final int port;
    final JsonObject db;
    final Map<String, Integer> tokens = new ConcurrentHashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, Api> routes = new HashMap<>();

    interface Api {
        Object call(Req r);
    }

    /** A reply with its own code and message; any other handler result is wrapped as code "00". */
    static class Reply {
        final String code;
        final String msg;
        final JsonElement results;

        Reply(String code, String msg, JsonElement results) {
            this.code = code;
            this.msg = msg;
            this.results = results;
        }
    }

    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static synchronized BackendServer start(int port) {
        // Another test run on this machine may hold the port for a while: wait for it.
        long end = System.currentTimeMillis() + 600000;
        while (running == null) {
            try {
                running = new BackendServer(port);
            } catch (IOException e) {
                if (!(e instanceof java.net.BindException) || System.currentTimeMillis() > end) {
                    throw new IllegalStateException("backend cannot listen on 127.0.0.1:" + port, e);
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException stop) {
                    throw new IllegalStateException(stop);
                }
            }
        }
        return running;
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("backend listening on http://127.0.0.1:" + server.port);
        Thread.currentThread().join();
    }

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        this.port = http.getAddress().getPort();
        db = loadSeed();
        new AccountApi(this).register();
        new HomeMatchApi(this).register();
        new OrderApi(this).register();
        new RunApi(this).register();
        new CampusApi(this).register();
        new PointsMessageApi(this).register();
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** The stored rows by table (users, matches, orders, appVersion ...), live: tests read and change them. */
    public JsonObject state() {
        return db;
    }

    /** The unused code last issued to this phone, as the SMS would have carried it; null if none. */
    public synchronized String issuedCode(String phone) {
        return codes.get(phone);
    }

    void route(String path, Api api) {
        routes.put(path, api);
    }

    String baseUrl() {
        return "http://127.0.0.1:" + port;
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Api api = routes.get(path);
            if (api != null) {
                Req r = new Req(this, ex);
                JsonObject env;
                synchronized (this) {
                    env = envelope(r, api);
                }
                send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
                send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", files.get(path.substring(7)));
            } else if (page(path) != null) {
                send(ex, 200, "text/html;charset=UTF-8", page(path).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain;charset=UTF-8", "Not Found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain;charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonObject envelope(Req r, Api api) {
        String code = "00";
        String msg = "成功";
        JsonElement results = JsonNull.INSTANCE;
        try {
            if (r.token != null && !r.token.isEmpty() && !tokens.containsKey(r.token)) {
                throw new Fail("05", "登录信息已失效，请重新登录");
            }
            Object out = api.call(r);
            if (out instanceof Reply) {
                code = ((Reply) out).code;
                msg = ((Reply) out).msg;
                results = ((Reply) out).results;
            } else {
                results = json(out);
            }
        } catch (Fail f) {
            code = f.code;
            msg = f.getMessage();
        }
        JsonObject env = new JsonObject();
        env.addProperty("code", code);
        env.addProperty("msg", msg);
        env.add("results", results);
        return env;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** The H5 and terms pages: small plain pages that say what they are. */
    private static String page(String path) {
        String title;
        if (path.startsWith("/share/taroh5/")) {
            title = "跑步活动页面";
        } else if (path.equals("/terms/login.html")) {
            title = "用户服务协议";
        } else if (path.equals("/terms/privacy.html")) {
            title = "隐私政策";
        } else if (path.equals("/terms/risk.html")) {
            title = "参赛风险告知书";
        } else if (path.equals("/terms/safety.html")) {
            title = "保险说明";
        } else if (path.equals("/terms/blockchain.html")) {
            title = "区块链数据说明";
        } else if (path.startsWith("/terms/") && path.endsWith(".html")) {
            title = "条款说明";
        } else if (path.startsWith("/share/weapp/")) {
            title = "班级PK规则";
        } else if (path.equals("/share/page/map.html")) {
            title = "PK地图";
        } else if (path.equals("/share/") || path.equals("/share")) {
            title = "分享页面";
        } else {
            return null;
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1><p>本页为测试后台提供的" + title + "（" + path + "）。</p></body></html>";
    }

    // ---------------------------------------------------------------- requests

    /** One request: query, form, JSON and multipart fields merged into p, the uploaded files, the token. */
    static class Req {
        final BackendServer s;
        final String method;
        final String token;
        final Map<String, String> p = new HashMap<>();
        JsonObject json;
        final List<byte[]> files = new ArrayList<>();

        Req(BackendServer s, HttpExchange ex) throws IOException {
            this.s = s;
            method = ex.getRequestMethod();
            token = ex.getRequestHeaders().getFirst("token");
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            byte[] body = readAll(ex.getRequestBody());
            form(ex.getRequestURI().getRawQuery());
            if (type.startsWith("multipart/")) {
                multipart(body, type);
            } else if (body.length > 0) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (type.contains("json") || text.startsWith("{")) {
                    JsonElement e = JsonParser.parseString(text);
                    if (e.isJsonObject()) {
                        json = e.getAsJsonObject();
                        for (Map.Entry<String, JsonElement> en : json.entrySet()) {
                            JsonElement v = en.getValue();
                            p.put(en.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                        }
                    }
                } else {
                    form(text);
                }
            }
        }

        private void form(String q) {
            if (q == null || q.isEmpty()) {
                return;
            }
            for (String pair : q.split("&")) {
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                String v = i < 0 ? "" : pair.substring(i + 1);
                p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private void multipart(byte[] body, String type) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (!m.find()) {
                return;
            }
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + Pattern.quote(m.group(1)))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) {
                    continue;
                }
                String headers = part.substring(0, head);
                String content = part.substring(head + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                String n = name.find() ? name.group(1) : "";
                if (headers.contains("filename=")) {
                    files.add(content.getBytes(StandardCharsets.ISO_8859_1));
                } else if (!n.isEmpty()) {
                    p.put(n, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(s(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        boolean has(String k) {
            return !s(k).isEmpty();
        }

        String need(String k, String msg) {
            if (!has(k)) {
                throw new Fail("01", msg);
            }
            return s(k);
        }

        /** The caller: the token's user, else the user named by the first of these parameters the app sent. */
        JsonObject user(String... keys) {
            if (token != null && s.tokens.containsKey(token)) {
                return s.byId("users", s.tokens.get(token));
            }
            return subject(keys);
        }

        /** The user a screen looks at: the one named by the first of these parameters, else the caller. */
        JsonObject subject(String... keys) {
            for (String k : keys) {
                JsonObject u = s.byId("users", s(k));
                if (u != null) {
                    return u;
                }
            }
            if (token != null && s.tokens.containsKey(token)) {
                return s.byId("users", s.tokens.get(token));
            }
            throw new Fail("05", "请先登录");
        }

        JsonObject user() {
            return user("userId");
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- state

    private static final Pattern IMAGE = Pattern.compile("/files/([\\w.-]+\\.(jpg|png))");

    /** The seed, its "@server" addresses at this server; each image it names is served as a placeholder. */
    private JsonObject loadSeed() throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json");
        if (in == null) {
            throw new IllegalStateException("backend/seed.json is not on the class path");
        }
        String text = new String(readAll(in), StandardCharsets.UTF_8).replace("@server", baseUrl());
        Matcher m = IMAGE.matcher(text);
        while (m.find()) {
            if (!files.containsKey(m.group(1))) {
                files.put(m.group(1), placeholder(files.size(), m.group(2)));
            }
        }
        return resolveDates(JsonParser.parseString(text)).getAsJsonObject();
    }

    /** A plain picture of one solid colour, the n-th hue of a spread, dark enough for white text over it. */
    private static byte[] placeholder(int n, String format) throws IOException {
        BufferedImage image = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor(n * 0.618f % 1, 0.6f, 0.55f));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, format, out);
        return out.toByteArray();
    }

    private static final Pattern REL = Pattern.compile("@(ms)?([+-]?\\d+)(?: (\\d\\d:\\d\\d(?::\\d\\d)?))?");

    /**
     * Seed dates are written "@+N" or "@-N HH:mm[:ss]" (days from today) and become "yyyy-MM-dd HH:mm:ss";
     * "@ms-N HH:mm:ss" becomes epoch milliseconds.
     */
    private static JsonElement resolveDates(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                o.add(en.getKey(), resolveDates(en.getValue()));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(resolveDates(x));
            }
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = REL.matcher(e.getAsString());
            if (m.matches()) {
                String t = m.group(3) == null ? "00:00" : m.group(3);
                LocalDateTime at = LocalDate.now().plusDays(Integer.parseInt(m.group(2))).atTime(java.time.LocalTime.parse(t));
                return m.group(1) == null ? new JsonPrimitive(at.format(TIME))
                        : new JsonPrimitive(at.atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
            }
        }
        return e;
    }

    List<JsonObject> all(String table) {
        List<JsonObject> out = new ArrayList<>();
        if (!db.has(table)) {
            db.add(table, new JsonArray());
        }
        for (JsonElement e : db.getAsJsonArray(table)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    List<JsonObject> where(String table, String field, Object value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(table)) {
            if (str(o, field).equals(String.valueOf(value))) {
                out.add(o);
            }
        }
        return out;
    }

    JsonObject first(String table, String field, Object value) {
        List<JsonObject> l = where(table, field, value);
        return l.isEmpty() ? null : l.get(0);
    }

    JsonObject byId(String table, Object id) {
        String v = String.valueOf(id);
        return v.isEmpty() || v.equals("null") ? null : first(table, "id", v);
    }

    JsonObject insert(String table, JsonObject row) {
        List<JsonObject> rows = all(table);
        if (!row.has("id")) {
            long max = 0;
            for (JsonObject o : rows) {
                try {
                    max = Math.max(max, Long.parseLong(str(o, "id")));
                } catch (NumberFormatException ignored) {
                    // ids that are not numbers take no part in numbering
                }
            }
            row.addProperty("id", max + 1);
        }
        db.getAsJsonArray(table).add(row);
        return row;
    }

    boolean delete(String table, JsonObject row) {
        return row != null && db.getAsJsonArray(table).remove(row);
    }

    JsonObject single(String name) {
        return db.getAsJsonObject(name);
    }

    String issueToken(JsonObject user) {
        String t = UUID.randomUUID().toString();
        tokens.put(t, num(user, "id").intValue());
        return t;
    }

    // ---------------------------------------------------------------- small helpers

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static Number num(JsonObject o, String k) {
        try {
            double d = Double.parseDouble(str(o, k));
            return d % 1 == 0 ? (Number) (long) d : (Number) d;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int integer(JsonObject o, String k) {
        return num(o, k).intValue();
    }

    static double dbl(JsonObject o, String k) {
        return num(o, k).doubleValue();
    }

    static JsonElement json(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof String) {
            return new JsonPrimitive((String) v);
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) {
                a.add(json(x));
            }
            return a;
        }
        return GSON.toJsonTree(v);
    }

    /** A JSON object from name/value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], json(kv[i + 1]));
        }
        return o;
    }

    /** A copy of the named fields of a row. */
    static JsonObject pick(JsonObject row, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            o.add(k, row.has(k) ? row.get(k) : JsonNull.INSTANCE);
        }
        return o;
    }

    static <T> List<T> page(List<T> list, int pageNum, int size) {
        if (size <= 0) {
            return list;
        }
        int from = Math.max(0, (Math.max(pageNum, 1) - 1) * size);
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    static Reply reply(String code, String msg, Object results) {
        return new Reply(code, msg, json(results));
    }

    static Reply done(String msg) {
        return reply("00", msg, msg);
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static LocalDateTime time(String s) {
        if (s == null || s.length() < 10) {
            return null;
        }
        try {
            return s.length() >= 19 ? LocalDateTime.parse(s.substring(0, 19), TIME) : LocalDate.parse(s.substring(0, 10), DAY).atStartOfDay();
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String day(String s) {
        return s.length() >= 10 ? s.substring(0, 10) : s;
    }
}
