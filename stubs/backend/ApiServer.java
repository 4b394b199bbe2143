/*
 * Stand-in for the app's HTTP API (the host that BaseHttpUrl names), which can't be had here.
 * One small server on 127.0.0.1 (JDK com.sun.net.httpserver): it serves the paths that the app's
 * Retrofit services call, answers {code, msg, data} (msg "success", or an error text with a
 * non-zero code), keeps its state in memory, seeded from stubs/backend/data.json, and stores
 * multipart uploads, which it then serves under files/. It serves the web pages of data.json's
 * "pages" at their paths (an "asset" one is the app's bundled copy in src/main/assets), and
 * answers the outer-IP lookup (cityjson) that NetWorkUtil makes when the app.api.url setting is on.
 *
 * Adding an endpoint: one line in the register() of the area's class (CommunityApi, MeApi, ...),
 *     s.get("api/area/action", c -> ...);   // or s.post(...)
 * and a handler that reads its input through Call (c.str, c.integer, c.uid(), c.paged(list)...),
 * changes the Store and returns what goes under "data" (a JsonElement, a bean, or null).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

public final class ApiServer {

    /** The system property that the app's BaseHttpUrl reads to reach this server. */
    public static final String URL_PROPERTY = "app.api.url";
    public static final Path DEFAULT_DATA = Paths.get("stubs", "backend", "data.json");
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public interface Handler {
        Object handle(Call c);
    }

    /** Answered as {code, msg: text, data: null}, with HTTP 200, so the app's msg check sees it. */
    public static final class ApiError extends RuntimeException {
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }

        public ApiError(String msg) {
            this(500, msg);
        }
    }

    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Upload> uploads = new LinkedHashMap<>();
    public final Store db;
    private HttpServer http;
    private String url;

    public ApiServer() {
        this(DEFAULT_DATA);
    }

    public ApiServer(Path data) {
        try {
            db = new Store(JsonParser.parseString(new String(Files.readAllBytes(data), StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("backend data " + data.toAbsolutePath(), e);
        }
        LoginApi.register(this);
        MainApi.register(this);
        MeApi.register(this);
        CommunityApi.register(this);
        FortyApi.register(this);
        SceneApi.register(this);
        KnowledgeCircleApi.register(this);
        ExperienceApi.register(this);
        RecommendApi.register(this);
        DialogueApi.register(this);
        NetSchoolApi.register(this);
        DubApi.register(this);
    }

    private static int appPort;

    /**
     * Starts a fresh server (seed state) and points the app at it: the tests' and the start's helper.
     * The first call takes a free port, later ones the same port, since the app reads the setting
     * once (BaseHttpUrl.BaseURL); stop() the previous server first.
     */
    public static synchronized ApiServer startForApp() {
        ApiServer server = new ApiServer();
        System.setProperty(URL_PROPERTY, server.start(appPort));
        appPort = server.http.getAddress().getPort();
        return server;
    }

    /** Serves GET path; a path segment "{name}" matches any value, read as parameter name. */
    public ApiServer get(String path, Handler h) {
        routes.put("GET " + path, h);
        return this;
    }

    public ApiServer post(String path, Handler h) {
        routes.put("POST " + path, h);
        return this;
    }

    /** The handler for "METHOD path", with the values of its {name} segments put in vars. */
    private Handler route(String key, Map<String, String> vars) {
        Handler h = routes.get(key);
        for (Map.Entry<String, Handler> r : routes.entrySet()) {
            if (h != null) {
                break;
            }
            String[] want = r.getKey().split("/"), got = key.split("/");
            if (want.length != got.length || !r.getKey().contains("{")) {
                continue;
            }
            vars.clear();
            h = r.getValue();
            for (int i = 0; i < want.length && h != null; i++) {
                if (want[i].startsWith("{") && want[i].endsWith("}")) {
                    vars.put(want[i].substring(1, want[i].length() - 1), got[i]);
                } else if (!want[i].equals(got[i])) {
                    h = null;
                }
            }
        }
        return h;
    }

    public String start() {
        return start(0);
    }

    /** Listens on 127.0.0.1:port (0 = a free one); returns the base URL, e.g. "http://127.0.0.1:PORT/". */
    public synchronized String start(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        http.createContext("/", this::exchange);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        return url;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    public String url() {
        return url;
    }

    // ---- accounts: verify codes and tokens ----

    /** Issues a 6-digit code for the phone (what an SMS would carry); only it logs that phone in. */
    public synchronized String sendCode(String phone) {
        String code = String.valueOf(100000 + (int) (Math.random() * 900000));
        codes.put(phone, code);
        return code;
    }

    public synchronized String sentCode(String phone) {
        return codes.get(phone);
    }

    /** Checks the code sent to the phone (used once), finds or creates its user, returns a token. */
    synchronized String loginByCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) {
            throw new ApiError(1002, "验证码错误");
        }
        codes.remove(phone);
        return login(userOf(phone).get("uid").getAsString());
    }

    /** The user of this phone; a phone not yet known gets a new user. */
    synchronized JsonObject userOf(String phone) {
        JsonObject user = db.find("users", "phone", phone);
        if (user == null) {
            user = new JsonObject();
            int n = db.table("users").size() + 1;
            while (db.find("users", "uid", "u" + n) != null) {
                n++;
            }
            user.addProperty("uid", "u" + n);
            user.addProperty("phone", phone);
            user.addProperty("nickName", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
            user.addProperty("sex", 0);
            user.addProperty("age", 0);
            user.addProperty("createTime", System.currentTimeMillis());
            db.table("users").add(user);
        }
        return user;
    }

    /** A new token for the user (login); tests use it to act as a seeded user. */
    public synchronized String login(String uid) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, uid);
        return token;
    }

    synchronized void logout(String uid) {
        tokens.values().removeIf(uid::equals);
    }

    String uidOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    // ---- uploads ----

    /** Keeps an uploaded file and returns the URL under which this server serves it. */
    synchronized String store(Part part) {
        String name = (uploads.size() + 1) + "/" + (part.filename == null || part.filename.isEmpty() ? "file" : part.filename);
        uploads.put(name, new Upload(part.type, part.data));
        return url + "files/" + name;
    }

    /** Keeps a plain placeholder picture (a grey PNG); returns its path, "files/…", served like uploads. */
    String picture(String filename) {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.LIGHT_GRAY);
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        String stored = store(new Part("file", filename, "image/png", out.toByteArray()));
        return stored.substring(stored.indexOf("files/"));
    }

    // ---- HTTP ----

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("files/")) {
                Upload up;
                synchronized (this) {
                    up = uploads.get(path.substring("files/".length()));
                }
                if (up == null) {
                    send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, up.type == null ? "application/octet-stream" : up.type, up.data);
                }
                return;
            }
            JsonObject page = db.find("pages", "path", path); // the web pages the app opens on this host
            if (page != null) {
                send(ex, 200, "text/html; charset=utf-8", page.has("asset") ? asset(page.get("asset").getAsString())
                        : page.get("html").getAsString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.equals("cityjson")) { // the outer-IP lookup (NetWorkUtil.getOuterIp): the caller's address
                String ip = ex.getRemoteAddress().getAddress().getHostAddress();
                send(ex, 200, "text/plain; charset=utf-8", ("var returnCitySN = {\"cip\": \"" + ip + "\", \"cid\": \"000000\", \"cname\": \"\"};")
                        .getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> vars = new HashMap<>();
            Handler h = route(ex.getRequestMethod() + " " + path, vars);
            if (h == null) {
                send(ex, 404, "application/json", reply(404, "没有这个接口：" + ex.getRequestMethod() + " " + path, null));
                return;
            }
            byte[] out;
            synchronized (this) {
                synchronized (db) {
                    Call c = new Call(this, ex, path, body);
                    c.params.putAll(vars);
                    try {
                        Object data = h.handle(c);
                        out = reply(0, "success", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
                    } catch (ApiError e) {
                        out = reply(e.code, e.getMessage(), null);
                    }
                }
            }
            send(ex, 200, "application/json; charset=utf-8", out);
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** The page that the app bundles in src/main/assets under the name that ends so. */
    private static byte[] asset(String nameEnd) throws IOException {
        try (Stream<Path> files = Files.list(Paths.get("src", "main", "assets"))) {
            return Files.readAllBytes(files.filter(f -> f.getFileName().toString().endsWith(nameEnd)).findFirst().get());
        }
    }

    private static byte[] reply(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static final class Upload {
        final String type;
        final byte[] data;

        Upload(String type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    /** One part of a multipart/form-data body. */
    public static final class Part {
        public final String name, filename, type;
        public final byte[] data;

        Part(String name, String filename, String type, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.type = type;
            this.data = data;
        }
    }

    /** One request: its parameters (query, form, multipart text, JSON body fields), caller and files. */
    public static final class Call {
        final ApiServer server;
        final String path;
        final Map<String, String> params = new HashMap<>();
        private final List<Part> files = new ArrayList<>();
        private final String token;
        private JsonElement json;

        Call(ApiServer server, HttpExchange ex, String path, byte[] body) {
            this.server = server;
            this.path = path;
            parseQuery(ex.getRequestURI().getRawQuery());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("multipart/")) {
                for (Part p : multipart(body, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"))) {
                    if (p.filename == null) {
                        params.put(p.name, new String(p.data, StandardCharsets.UTF_8));
                    } else {
                        files.add(p);
                    }
                }
            } else if (body.length > 0) {
                json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        if (e.getValue().isJsonPrimitive()) {
                            params.putIfAbsent(e.getKey(), e.getValue().getAsString());
                        }
                    }
                }
            }
            String t = ex.getRequestHeaders().getFirst("token");
            if (t == null && ex.getRequestHeaders().getFirst("Authorization") != null) {
                t = ex.getRequestHeaders().getFirst("Authorization").replaceFirst("^Bearer ", "");
            }
            token = t != null ? t : params.get("token");
        }

        private void parseQuery(String q) {
            if (q == null || q.isEmpty()) {
                return;
            }
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                String k = decode(i < 0 ? kv : kv.substring(0, i));
                params.put(k, i < 0 ? "" : decode(kv.substring(i + 1)));
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }

        /** A parameter that must be there and not be empty. */
        public String str(String name) {
            String v = params.get(name);
            if (v == null || v.trim().isEmpty()) {
                throw new ApiError(400, "缺少参数：" + name);
            }
            return v;
        }

        public String opt(String name, String def) {
            String v = params.get(name);
            return v == null ? def : v;
        }

        public int integer(String name) {
            String v = str(name);
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(400, "参数错误：" + name);
            }
        }

        public int integer(String name, int def) {
            return params.containsKey(name) && !params.get(name).isEmpty() ? integer(name) : def;
        }

        public long number(String name, long def) {
            try {
                return params.containsKey(name) ? Long.parseLong(params.get(name).trim()) : def;
            } catch (NumberFormatException e) {
                throw new ApiError(400, "参数错误：" + name);
            }
        }

        /** The JSON request body (a bean that the app sends with @Body), or an error when there is none. */
        public JsonElement json() {
            if (json == null) {
                throw new ApiError(400, "缺少请求体");
            }
            return json;
        }

        public List<Part> files() {
            return files;
        }

        /** Stores each uploaded file and returns their URLs. */
        public List<String> storeFiles() {
            List<String> urls = new ArrayList<>();
            for (Part p : files) {
                urls.add(server.store(p));
            }
            return urls;
        }

        /** The signed-in user's uid; a missing or unknown token is an error. */
        public String uid() {
            String uid = server.uidOf(token);
            if (uid == null) {
                throw new ApiError(401, token == null ? "请先登录" : "登录已失效，请重新登录");
            }
            return uid;
        }

        /** The signed-in user's uid, or null for a guest. */
        public String uidOrNull() {
            return server.uidOf(token);
        }

        public Store db() {
            return server.db;
        }

        /** One page of the list: page is 1-based ("page"), its size from "size", "perPage" or "limit". */
        public JsonArray paged(List<? extends JsonElement> all) {
            int page = Math.max(1, integer("page", 1));
            int size = Math.max(1, integer("size", integer("perPage", integer("limit", 10))));
            JsonArray out = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                out.add(all.get(i));
            }
            return out;
        }
    }

    static List<Part> multipart(byte[] body, String boundary) {
        List<Part> parts = new ArrayList<>();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            parts.add(new Part(header(head, "name"), header(head, "filename"),
                    head.matches("(?is).*content-type:\\s*([^\r\n]+).*") ? head.replaceFirst("(?is).*content-type:\\s*([^\r\n]+).*", "$1") : null, data));
            at = next;
        }
        return parts;
    }

    private static String header(String head, String field) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + field + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
