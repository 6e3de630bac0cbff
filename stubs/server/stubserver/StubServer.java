/*
 * Backend stand-in for the reader app: a small HTTP server on 127.0.0.1 (JDK HttpServer + Gson) that
 * answers the app's POST API (flat JSON body, reply {"code","msg","data"}) from its own data set (Data)
 * and in-memory state (State; saved to the file named by -Dstubserver.state if set). It also serves
 * the images it renders (/img/...), uploaded images (/upload/...) and the legal/web pages (/page/...).
 * Start: java -cp target/test-classes:<deps> stubserver.StubServer [port]   (default 18080)
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {
    public interface H { JsonObject run(Req r); }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Map<String, H> routes = new HashMap<>();
    private final HttpServer http;
    final State st;
    private final File stateFile;

    private StubServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        String f = System.getProperty("stubserver.state");
        stateFile = f == null || f.isEmpty() ? null : new File(f);
        st = State.load(stateFile);
        UserApi.register(this);
        ShelfApi.register(this);
        StoreApi.register(this);
        BookApi.register(this);
        CommentApi.register(this);
        PayApi.register(this);
        TaskApi.register(this);
        FeedbackApi.register(this);
        MiscApi.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not bind port " + port, e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    void on(String path, H h) { routes.put(path, h); }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        StubServer s = start(port);
        System.out.println("stub server on http://127.0.0.1:" + s.port());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod()) && !routes.containsKey(path)) {
                serveGet(ex, path);
                return;
            }
            JsonObject out = new JsonObject();
            try {
                Map<String, JsonElement> p = params(ex);
                H h = routes.get(path);
                if (h == null) throw new Req.ApiErr(404, "Unknown path " + path);
                JsonObject data;
                synchronized (st) {
                    data = h.run(new Req(this, p, ex.getRequestHeaders().getFirst("Host")));
                    st.save(stateFile);
                }
                out.addProperty("code", 0);
                out.addProperty("msg", "");
                out.add("data", data == null ? new JsonObject() : data);
            } catch (Req.ApiErr e) {
                out.addProperty("code", e.code);
                out.addProperty("msg", e.getMessage());
                out.add("data", new JsonObject());
            } catch (RuntimeException e) {
                e.printStackTrace();
                out.addProperty("code", 500);
                out.addProperty("msg", "Server error: " + e);
                out.add("data", new JsonObject());
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void serveGet(HttpExchange ex, String path) throws IOException {
        byte[] body = null;
        String type = "image/png";
        if (path.startsWith("/img/") && path.endsWith(".png")) {
            body = Img.render(path.substring(5, path.length() - 4));
        } else if (path.startsWith("/upload/")) {
            String b64;
            synchronized (st) { b64 = st.uploads.get(path.substring(8)); }
            if (b64 != null) {
                int comma = b64.indexOf(',');
                if (b64.startsWith("data:")) type = b64.substring(5, Math.max(5, b64.indexOf(';')));
                body = Base64.getMimeDecoder().decode(comma >= 0 ? b64.substring(comma + 1) : b64);
            }
        } else if (path.startsWith("/page/")) {
            type = "text/html; charset=utf-8";
            String html = MiscApi.page(this, path.substring(6).replace(".html", ""), query(ex.getRequestURI().getRawQuery()));
            if (html != null) body = html.getBytes(StandardCharsets.UTF_8);
        }
        if (body == null) send(ex, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, type, body);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    /** Body as a flat JSON object (form bodies and the query string are accepted too). */
    private static Map<String, JsonElement> params(HttpExchange ex) throws IOException {
        Map<String, JsonElement> p = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : query(ex.getRequestURI().getRawQuery()).entrySet())
            p.put(e.getKey(), new com.google.gson.JsonPrimitive(e.getValue()));
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buf = new byte[65536];
            for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
        }
        String body = new String(bo.toByteArray(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            try {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet())
                    p.put(e.getKey(), e.getValue());
            } catch (RuntimeException e) {
                throw new Req.ApiErr(400, "Bad JSON body");
            }
        } else if (!body.isEmpty()) {
            for (Map.Entry<String, String> e : query(body).entrySet())
                p.put(e.getKey(), new com.google.gson.JsonPrimitive(e.getValue()));
        }
        return p;
    }

    static Map<String, String> query(String q) {
        Map<String, String> m = new LinkedHashMap<>();
        if (q == null) return m;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (kv.isEmpty()) continue;
            try {
                m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return m;
    }
}
