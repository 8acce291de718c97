// Replacement of the app's own API servers (*.bookapp.example): a local HTTP server answering the app's paths from
// the data folder stubs/data/app (setting stubs.app.data), keeping each user's changes in memory while it runs.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Replacement of the app's own API servers (the *.bookapp.example hosts that HttpEngine and the
 * Retrofit client reach), run on this machine. It answers the paths the app calls with the JSON the
 * app's parsers read, from the books, channels, ranks and settings in its data folder
 * (stubs/data/app, or the folder the setting "stubs.app.data" names), and keeps what each user or
 * device changes in memory while it runs. Every host's path comes to this one server: the app's
 * setting evveza.http.base replaces scheme and host.
 *
 * Each group of paths is a Routes class (or a handler of its own path prefix, as the short-drama API
 * is); mounting another group is one line in start().
 */
public class AppApiServer implements AutoCloseable {
    public static final String DATA_PROPERTY = "stubs.app.data";
    private static final String COVERS = "/covers/";

    /**
     * Answers one request: the data of a {"code":0,...} reply, or an ApiError for another code.
     */
    public interface Route {
        Object answer(Call call);
    }

    /**
     * A group of paths that mounts itself on the server.
     */
    public interface Routes {
        void mount(AppApiServer server);
    }

    /**
     * A refused request: its code and message go back in the reply.
     */
    public static class ApiError extends RuntimeException {
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /**
     * A route's answer that is a web page (a page the app opens in its web view) instead of JSON.
     */
    public static class Page {
        final String html;

        public Page(String html) {
            this.html = html;
        }
    }

    /**
     * One request: its path, its query and form fields together, and the account it speaks for.
     */
    public static class Call {
        public final String path;
        public final Map<String, String> params;
        public final AppUsers.Account account;

        Call(String path, Map<String, String> params, AppUsers.Account account) {
            this.path = path;
            this.params = params;
            this.account = account;
        }

        public String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public int getInt(String name, int fallback) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    public final AppData data;
    public final AppUsers users;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();
    private HttpServer server;

    public AppApiServer(AppData data) {
        this.data = data;
        this.users = new AppUsers(data);
    }

    /**
     * Loads the data folder and starts the server on a free port of the loopback address.
     */
    public static AppApiServer start() throws IOException {
        AppApiServer api = new AppApiServer(AppData.load(dataFolder()));
        api.mount(new StoreRoutes());
        api.mount(new ReaderRoutes());
        api.mount(new UserRoutes());
        api.listen(0);
        new ShortVideoApi(ShortVideoApi.dataFolder(), api.users).mount(api.server);
        return api;
    }

    /**
     * The setting's folder, else stubs/data/app found from the working directory or its parent.
     */
    public static File dataFolder() {
        String set = System.getProperty(DATA_PROPERTY);
        if (set != null && !set.isEmpty()) {
            return new File(set);
        }
        File here = new File("stubs/data/app");
        return here.isDirectory() ? here : new File("../stubs/data/app");
    }

    public void mount(Routes group) {
        group.mount(this);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.createContext(COVERS, this::cover);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * A book's cover (books/ID/cover.png of the data folder), served here; null for a book without one.
     */
    public String coverUrl(AppData.Book book) {
        return book.cover == null ? null : baseUrl() + COVERS + book.id + ".png";
    }

    private void cover(HttpExchange exchange) throws IOException {
        AppData.Book book = data.book(exchange.getRequestURI().getPath().substring(COVERS.length()).replace(".png", ""));
        byte[] out = book == null || book.cover == null ? new byte[0] : Files.readAllBytes(book.cover.toPath());
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(out.length == 0 ? 404 : 200, out.length == 0 ? -1 : out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (type == null || type.contains("form")) {
            parse(new String(body, StandardCharsets.UTF_8), params);
        }
        Route route = routes.get(path);
        JsonObject reply = new JsonObject();
        int status = 200;
        if (route == null) {
            System.out.println("app api: no answer for " + path);
            status = 404;
            reply.addProperty("code", 404);
            reply.addProperty("msg", "no such path");
        } else {
            try {
                Object result;
                synchronized (users) {
                    result = route.answer(new Call(path, params, users.accountFor(params)));
                }
                if (result instanceof Page) {
                    send(exchange, 200, "text/html; charset=utf-8", ((Page) result).html);
                    return;
                }
                reply.addProperty("code", 0);
                reply.addProperty("msg", "");
                reply.add("data", gson.toJsonTree(result));
            } catch (ApiError e) {
                reply.addProperty("code", e.code);
                reply.addProperty("msg", e.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                reply.addProperty("code", 500);
                reply.addProperty("msg", String.valueOf(e));
            }
        }
        reply.addProperty("message", reply.get("msg").getAsString());
        send(exchange, status, "application/json; charset=utf-8", reply.toString());
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] out = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private static void parse(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    @Override
    public void close() {
        if (server != null) {
            server.stop(0);
        }
    }
}
