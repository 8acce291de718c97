package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Replacement of the short-drama API (api.shortvideo.example), run on this machine: the dramas,
 * their episodes and the ranks come from its data folder (stubs/data/shortvideo, or the folder the
 * setting "stubs.shortvideo.data" names), whose media files it also serves. The app reaches it
 * through its base-url setting evveza.http.base. Episode ids are the drama id plus the episode's
 * number. Paying with coins is always refused (no balance); episodes unlocked by ad are kept in
 * memory while it runs.
 */
public class ShortVideoApi implements HttpHandler {
    public static final String DATA_PROPERTY = "stubs.shortvideo.data";
    static final String MEDIA_PATH = "/shortvideo/media/";

    private final File folder;
    private final JsonObject data;
    private final Set<String> unlocked = ConcurrentHashMap.newKeySet();

    public ShortVideoApi(File folder) throws IOException {
        this.folder = folder;
        this.data = JsonParser.parseString(new String(Files.readAllBytes(new File(folder, "dramas.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public static File dataFolder() {
        String configured = System.getProperty(DATA_PROPERTY);
        if (configured != null) {
            return new File(configured);
        }
        File fromModule = new File("../stubs/data/shortvideo");
        return fromModule.isDirectory() ? fromModule : new File("stubs/data/shortvideo");
    }

    /**
     * Answers the short-drama paths and the media on the given server.
     */
    public void mount(HttpServer server) {
        server.createContext("/api/app/", this);
        server.createContext(MEDIA_PATH, this);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith(MEDIA_PATH)) {
            File file = new File(new File(folder, "media"), path.substring(MEDIA_PATH.length()));
            if (!file.isFile() || !file.getParentFile().equals(new File(folder, "media"))) {
                send(exchange, 404, "text/plain", new byte[0]);
            } else {
                send(exchange, 200, path.endsWith(".png") ? "image/png" : "audio/wav", Files.readAllBytes(file.toPath()));
            }
            return;
        }
        Map<String, String> params = params(exchange);
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + MEDIA_PATH;
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("msg", "");
        switch (path) {
            case "/api/app/movie/list":
                reply.add("data", episodes(drama(number(params, "movieId", 0)), base));
                break;
            case "/api/app/movie/episodeInfo":
                reply.add("data", episode(drama(number(params, "movieId", 0)), number(params, "episodeId", 0), base));
                break;
            case "/api/app/rank/list":
                reply.add("data", rank(params, base));
                break;
            case "/api/app/shelf/recommendList":
                reply.add("data", recommend(params, base));
                break;
            case "/api/app/user/asset/payMovie":
                reply.add("data", pay(params));
                break;
            case "/api/app/user/asset/saveMovie":
            case "/api/app/user/asset/saveMovieMulti":
                String episodes = params.containsKey("episodeIds") ? params.get("episodeIds") : params.get("episodeId");
                for (String id : String.valueOf(episodes).split(",")) {
                    unlocked.add(id.trim());
                }
                reply.addProperty("data", "1");
                break;
            default:
                reply.addProperty("code", 404);
                reply.addProperty("msg", "unknown path " + path);
        }
        send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject drama(int movieId) {
        for (JsonElement drama : data.getAsJsonArray("dramas")) {
            if (drama.getAsJsonObject().get("movieId").getAsInt() == movieId) {
                return drama.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject episode(JsonObject drama, int episodeId, String base) {
        if (drama == null) {
            return null;
        }
        int index = episodeId - drama.get("movieId").getAsInt();
        JsonArray list = drama.getAsJsonArray("episodes");
        if (index < 1 || index > list.size()) {
            return null;
        }
        JsonObject source = list.get(index - 1).getAsJsonObject();
        JsonObject episode = new JsonObject();
        episode.addProperty("episodeId", episodeId);
        episode.addProperty("name", source.get("name").getAsString());
        episode.addProperty("price", source.get("price").getAsInt());
        boolean open = unlocked.contains(String.valueOf(episodeId));
        episode.addProperty("isFee", open ? 0 : source.get("isFee").getAsInt());
        episode.addProperty("url", base + drama.get("media").getAsString());
        return episode;
    }

    /** The drama's fields as a movie item of the app, without episodes. */
    private JsonObject movie(JsonObject drama, String base) {
        JsonObject movie = new JsonObject();
        for (String key : new String[]{"movieId", "movieName", "recommend", "fullFlag", "isInShelf"}) {
            movie.add(key, drama.get(key));
        }
        movie.addProperty("imgUrl", base + drama.get("imgUrl").getAsString());
        movie.addProperty("totalCnt", drama.getAsJsonArray("episodes").size());
        return movie;
    }

    /** One movie item per episode, each with that episode as its list. */
    private JsonArray episodes(JsonObject drama, String base) {
        JsonArray items = new JsonArray();
        if (drama == null) {
            return items;
        }
        int movieId = drama.get("movieId").getAsInt();
        for (int i = 1; i <= drama.getAsJsonArray("episodes").size(); i++) {
            JsonObject item = movie(drama, base);
            item.addProperty("episodeId", movieId + i);
            JsonArray list = new JsonArray();
            list.add(episode(drama, movieId + i, base));
            item.add("list", list);
            items.add(item);
        }
        return items;
    }

    private JsonArray rank(Map<String, String> params, String base) {
        JsonArray items = new JsonArray();
        JsonArray ids = data.getAsJsonObject("ranks").getAsJsonArray(String.valueOf(number(params, "rankId", 0)));
        if (ids == null) {
            return items;
        }
        int size = Math.max(1, number(params, "psize", 18));
        int from = (Math.max(1, number(params, "page", 1)) - 1) * size;
        for (int i = from; i < Math.min(ids.size(), from + size); i++) {
            JsonObject drama = drama(ids.get(i).getAsInt());
            JsonObject item = movie(drama, base);
            item.add("displayName", drama.get("movieName"));
            item.addProperty("firstSid", drama.get("movieId").getAsInt() + 1);
            items.add(item);
        }
        return items;
    }

    private JsonArray recommend(Map<String, String> params, String base) {
        JsonArray dramas = data.getAsJsonArray("dramas");
        int size = Math.max(1, number(params, "psize", 10));
        int from = (Math.max(1, number(params, "page", 1)) - 1) * size;
        JsonArray items = new JsonArray();
        for (int i = from; i < Math.min(dramas.size(), from + size); i++) {
            items.add(episodes(dramas.get(i).getAsJsonObject(), base).get(0));
        }
        return items;
    }

    private JsonObject pay(Map<String, String> params) {
        JsonObject episode = episode(drama(number(params, "movieId", 0)), number(params, "episodeId", 0), "");
        JsonObject status = new JsonObject();
        status.addProperty("status", episode == null ? 113002 : 113001);
        status.addProperty("balance", 0);
        status.addProperty("episodeCost", episode == null ? 0 : episode.get("price").getAsInt());
        return status;
    }

    private static int number(Map<String, String> params, String name, int fallback) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String query = exchange.getRequestURI().getRawQuery();
        for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
