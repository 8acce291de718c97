// Stands in for the plug-in's ad service (com.pelvavik.plugin, whose settings pelvavik.ad.url and pelvavik.update.url
// point at baseUrl()): a plain local server on this machine, with no real ads.
// - POST /plugin/ad?code=&req=&width=&height=&count=, the device report as its body: count ads built from the request,
//   each a title, a blank image of the asked size (a default one for none) that this server serves at /plugin/image,
//   and the show and click addresses (/plugin/report) whose reports it counts. A request without an ad code or a
//   report, or for more than MAX_ADS ads, is refused (400, {"error": why}).
// - POST /plugin/check?ver=: the newest plug-in file plugin_<version>.apk of its folder above that version, served at
//   /plugin/file/, else the asked version (nothing newer).
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class PluginAdServer implements AutoCloseable {
    public static final int MAX_ADS = 10;
    private static final int DEFAULT_WIDTH = 640;
    private static final int DEFAULT_HEIGHT = 360;
    private static final Pattern PLUGIN_FILE = Pattern.compile("plugin_(\\d+)\\.apk");
    private final HttpServer server;
    private final File pluginDir;
    private final Map<String, AtomicInteger> reports = new ConcurrentHashMap<>();

    // pluginDir: where the plug-in files it offers to the update check are, or null for none
    public PluginAdServer(File pluginDir) throws IOException {
        this.pluginDir = pluginDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/plugin/", exchange -> {
            try {
                answer(exchange);
            } catch (Exception e) {
                send(exchange, 500, error(String.valueOf(e)));
            }
        });
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    // How many reports of this event ("show", "click") the ads' addresses have had
    public int reportCount(String event) {
        AtomicInteger count = reports.get(event);
        return count != null ? count.get() : 0;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery != null ? rawQuery.split("&") : new String[0]) {
            String[] parts = pair.split("=", 2);
            query.put(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
        }
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (path.equals("/plugin/ad")) {
            answerAd(exchange, query, body);
        } else if (path.equals("/plugin/image")) {
            sendBytes(exchange, 200, "image/png", blankImage(number(query, "width"), number(query, "height")));
        } else if (path.equals("/plugin/report")) {
            reports.computeIfAbsent(query.getOrDefault("event", ""), event -> new AtomicInteger()).incrementAndGet();
            send(exchange, 200, "{}");
        } else if (path.equals("/plugin/check")) {
            answerCheck(exchange, number(query, "ver"));
        } else if (path.startsWith("/plugin/file/") && pluginFile(new File(path).getName()) != null) {
            sendBytes(exchange, 200, "application/octet-stream", Files.readAllBytes(pluginFile(new File(path).getName()).toPath()));
        } else {
            send(exchange, 404, error("no such address: " + path));
        }
    }

    private void answerAd(HttpExchange exchange, Map<String, String> query, String report) throws Exception {
        String code = query.getOrDefault("code", "");
        int count = number(query, "count");
        if (code.isEmpty() || report.trim().isEmpty()) {
            send(exchange, 400, error("no ad code or device report"));
            return;
        }
        if (count < 1 || count > MAX_ADS) {
            send(exchange, 400, error("asked for " + count + " ads, at most " + MAX_ADS + " a request"));
            return;
        }
        int width = number(query, "width");
        int height = number(query, "height");
        if (width <= 0 || height <= 0) {
            width = DEFAULT_WIDTH;
            height = DEFAULT_HEIGHT;
        }
        JSONArray ads = new JSONArray();
        for (int i = 1; i <= count; i++) {
            String id = URLEncoder.encode(query.getOrDefault("req", "") + "-" + i, "UTF-8");
            JSONObject ad = new JSONObject();
            ad.put("id", id);
            ad.put("title", code + " ad " + i);
            ad.put("image", baseUrl() + "/plugin/image?width=" + width + "&height=" + height);
            ad.put("show", baseUrl() + "/plugin/report?event=show&id=" + id);
            ad.put("click", baseUrl() + "/plugin/report?event=click&id=" + id);
            ads.put(ad);
        }
        send(exchange, 200, new JSONObject().put("ads", ads).toString());
    }

    private void answerCheck(HttpExchange exchange, int version) throws Exception {
        int newest = version;
        String url = "";
        File[] files = pluginDir != null ? pluginDir.listFiles() : null;
        for (File file : files != null ? files : new File[0]) {
            Matcher matcher = PLUGIN_FILE.matcher(file.getName());
            if (matcher.matches() && Integer.parseInt(matcher.group(1)) > newest) {
                newest = Integer.parseInt(matcher.group(1));
                url = baseUrl() + "/plugin/file/" + file.getName();
            }
        }
        send(exchange, 200, new JSONObject().put("version", newest).put("url", url).toString());
    }

    private File pluginFile(String name) {
        File file = pluginDir != null && PLUGIN_FILE.matcher(name).matches() ? new File(pluginDir, name) : null;
        return file != null && file.isFile() ? file : null;
    }

    // A plain light grey PNG of the given size
    private static byte[] blankImage(int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(Math.max(1, width), Math.max(1, height), BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        Arrays.fill(pixels, 0xE0E0E0);
        image.setRGB(0, 0, image.getWidth(), image.getHeight(), pixels, 0, image.getWidth());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static int number(Map<String, String> query, String name) {
        try {
            return Integer.parseInt(query.getOrDefault(name, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String error(String why) {
        return new JSONObject(Map.of("error", why)).toString();
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        sendBytes(exchange, status, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
