// Stand-in for the shop's server, which can't be had here. A small working replacement on the
// JDK's own com.sun.net.httpserver: it takes the app's JSON envelope ({"header", "params",
// "signed"}), dispatches on header.api and answers {"err", "msg", "ret"}, every answer computed
// from the request and the state it keeps in memory, seeded from stubs/server/seed.json.
package shopserver;

import com.google.gson.Gson;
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
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class ShopServer {
    public static final int DEFAULT_PORT = 8089;

    /** One api: computes the answer's ret from the call, or throws Fail. */
    public interface Api {
        Object handle(Call call) throws Fail;
    }

    /** An answer with an error code other than "0". */
    public static class Fail extends Exception {
        final String err;

        public Fail(String err, String msg) {
            super(msg);
            this.err = err;
        }
    }

    /** One request: its header, params, and the user its token names (or null). */
    public static class Call {
        public final String api;
        public final JsonObject header;
        public final JsonObject params;
        public final State.User user;
        public final State state;

        Call(String api, JsonObject header, JsonObject params, State.User user, State state) {
            this.api = api;
            this.header = header;
            this.params = params;
            this.user = user;
            this.state = state;
        }

        /** The user, or the "401" answer that sends the app to log-in. */
        public State.User needUser() throws Fail {
            if (user == null) throw new Fail("401", "请先登录");
            return user;
        }

        public String str(String key) {
            JsonElement e = params.get(key);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public int num(String key, int def) {
            try {
                return Integer.parseInt(str(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public String head(String key) {
            JsonElement e = header.get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }
    }

    final Map<String, Api> apis = new HashMap<>();
    final State state;
    final Catalog catalog;
    private final HttpServer http;
    private final Gson gson = new Gson();

    public ShopServer(int port, File seed) throws IOException {
        state = new State(seed);
        catalog = new Catalog(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        StartApis.register(this);
        HomeApis.register(this);
        CategoryApis.register(this);
        MerchantApis.register(this);
        ProductApis.register(this);
        CartApis.register(this);
        PayApis.register(this);
        OrderApis.register(this);
        AccountApis.register(this);
        StoreApis.register(this);
        BindApis.register(this);
        InviteApis.register(this);
    }

    public static ShopServer start(int port) throws IOException {
        ShopServer server = new ShopServer(port, new File("stubs/server/seed.json"));
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public String url(String path) {
        return "http://127.0.0.1:" + http.getAddress().getPort() + path;
    }

    public State state() {
        return state;
    }

    void register(String api, Api handler) {
        apis.put(api, handler);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod())) {
                byte[] body = state.file(path);
                send(ex, body == null ? 404 : 200, contentType(path), body == null ? new byte[0] : body);
                return;
            }
            byte[] in = readAll(ex.getRequestBody());
            JsonObject answer = answer(new String(in, StandardCharsets.UTF_8));
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The envelope: dispatch on header.api, answer {"err", "msg", "ret"}. */
    JsonObject answer(String body) {
        JsonObject out = new JsonObject();
        try {
            JsonObject req = new JsonParser().parse(body).getAsJsonObject();
            JsonObject header = req.has("header") ? req.getAsJsonObject("header") : new JsonObject();
            JsonObject params = req.has("params") ? req.getAsJsonObject("params") : new JsonObject();
            String name = header.has("api") ? header.get("api").getAsString() : "";
            Api api = apis.get(name);
            if (api == null) throw new Fail("404", "未知的接口: " + name);
            State.User user;
            synchronized (state) {
                user = state.userByToken(header.has("token") && !header.get("token").isJsonNull()
                        ? header.get("token").getAsString() : "");
                Object ret = api.handle(new Call(name, header, params, user, state));
                out.addProperty("err", "0");
                out.addProperty("msg", "");
                out.add("ret", ret == null ? new JsonObject() : gson.toJsonTree(ret));
            }
        } catch (Fail f) {
            out.addProperty("err", f.err);
            out.addProperty("msg", f.getMessage());
        } catch (RuntimeException e) {
            out.addProperty("err", "400");
            out.addProperty("msg", "请求有误: " + e.getMessage());
        }
        return out;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String contentType(String path) {
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".apk")) return "application/vnd.android.package-archive";
        if (path.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    /** Runs the stand-in on its own: java shopserver.ShopServer [port]. */
    public static void main(String[] args) throws IOException {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("shop server stand-in on " + server.url("/"));
    }
}
