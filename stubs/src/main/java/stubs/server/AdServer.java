// Stand-in for the ad servers the app asks, which can't be had and whose ad services are not rebuilt: the ad config
// server (site configs, the start and reader configs), the in-house mediation's config and custom-ad
// servers, the PDD exchange and the HTTP ad exchanges. Configs come from one settings file, stubs/data/ad-sites.json
// (site id -> ad type, networks, slot ids, prices); exchange answers are built from each request (AdExchanges) with
// blank images served here; show, click, win and loss tracking URLs point back here and are counted, as are the win
// and loss notices of the SDKs' stand-ins, which bid the prices of these settings.
// A network that the settings mark "download" answers an app-download ad, whose small app package is served here.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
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
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class AdServer {
    public static final String SETTINGS_FILE = "stubs/data/ad-sites.json";
    /** The setting that names another settings file. */
    public static final String SETTINGS_PROPERTY = "stubs.ad.sites";
    /** The app's settings of the ad config server, the exchanges, PDD, the mediation's config and custom ads. */
    public static final String[] SETTINGS = {"ad.config.base.url", "ad.exchange.base.url", "app.ad.pdd.url",
            "evvitra.config.url", "evvitra.custom.ad.url"};

    private final HttpServer server;
    private final JsonObject settings;
    private final AdExchanges exchanges;
    private final Map<String, AtomicInteger> counts = new ConcurrentHashMap<>();
    /** The running stand-in, whose settings give the prices the SDKs' stand-ins bid. */
    private static volatile AdServer running;

    private AdServer(JsonObject settings) throws IOException {
        this.settings = settings;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        exchanges = new AdExchanges(this);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts the stand-in on a free port of this machine (its settings from SETTINGS_FILE, or the file the setting
     * "stubs.ad.sites" names) and points the app's ad settings at it.
     */
    public static AdServer start() throws IOException {
        File file = new File(System.getProperty(SETTINGS_PROPERTY, SETTINGS_FILE));
        if (!file.exists()) {
            file = new File("..", SETTINGS_FILE);
        }
        AdServer ads = new AdServer(JsonParser.parseString(
                new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject());
        String[] paths = {"", "", "/openrtb/bid", "/evvitra/config", "/evvitra/custom/ad"};
        for (int i = 0; i < SETTINGS.length; i++) {
            System.setProperty(SETTINGS[i], ads.baseUrl() + paths[i]);
        }
        running = ads;
        return ads;
    }

    /** What an SDK's stand-in bids for a slot: the price the running stand-in's settings give it, else 0. */
    public static int bidFor(String slotId) {
        AdServer ads = running;
        return ads == null || slotId == null ? 0 : ads.floorPrice(slotId);
    }

    /** A win or loss notice that an SDK's stand-in sends for a slot, counted here as /<slot id>/track/<kind>. */
    public static void notice(String kind, String slotId) {
        AdServer ads = running;
        if (ads != null) {
            ads.counts.computeIfAbsent("/" + slotId + "/track/" + kind, key -> new AtomicInteger()).incrementAndGet();
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * How many requests reached a path ending so (the tracking paths: /track/show, /track/click, /track/win ...).
     */
    public int count(String pathEnd) {
        int total = 0;
        for (Map.Entry<String, AtomicInteger> entry : counts.entrySet()) {
            if (entry.getKey().endsWith(pathEnd)) {
                total += entry.getValue().get();
            }
        }
        return total;
    }

    /** Stops the stand-in and takes the app's ad settings back. */
    public void stop() {
        server.stop(0);
        if (running == this) {
            running = null;
        }
        for (String setting : SETTINGS) {
            System.clearProperty(setting);
        }
    }

    /** A blank image of the given size, served here. */
    String imageUrl(int width, int height) {
        return baseUrl() + "/img/" + Math.max(width, 1) + "x" + Math.max(height, 1) + ".png";
    }

    /** A tracking URL that is counted here when the app calls it. */
    String trackUrl(String kind, String slotId) {
        return baseUrl() + "/track/" + kind + "?slot=" + slotId;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (body.length > 2 && (body[0] & 0xFF) == 0x1F && (body[1] & 0xFF) == 0x8B) {
            body = new GZIPInputStream(new ByteArrayInputStream(body)).readAllBytes();
        }
        Map<String, String> form = form(exchange.getRequestURI().getRawQuery());
        form.putAll(form(new String(body, StandardCharsets.UTF_8)));
        // a notice says by its type whether it is a win (1) or a loss (2), and is counted so
        String counted = path.equals("/track/notice") ? "/track/" + ("1".equals(form.get("type")) ? "win" : "loss") : path;
        counts.computeIfAbsent(counted, key -> new AtomicInteger()).incrementAndGet();
        byte[] reply;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            if (path.startsWith("/img/")) {
                reply = image(path.substring("/img/".length()));
                type = "image/png";
            } else if (path.startsWith("/apk/")) {
                reply = apk(path.substring("/apk/".length()));
                type = "application/vnd.android.package-archive";
            } else if (path.startsWith("/track/")) {
                reply = new byte[0];
            } else if (path.equals("/landing")) {
                reply = ("<html><body><h1>Ad " + form.get("slot") + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                Object answer = answer(path, form, body);
                if (answer == AdExchanges.NO_BID) {
                    reply = new byte[0];
                    status = 204;
                } else if (answer instanceof byte[]) {
                    reply = (byte[]) answer;
                    type = "application/octet-stream";
                } else {
                    reply = (answer == null ? "{\"code\":404,\"msg\":\"no such path\"}" : answer.toString())
                            .getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (RuntimeException e) {
            reply = ("{\"code\":400,\"msg\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private Object answer(String path, Map<String, String> form, byte[] body) {
        switch (path) {
            case "/api/ad/conf/new_list":
                return ok(siteConfig(form.get("siteId")));
            case "/api/ad/conf/appInit":
                return ok(settings.get("appInit"));
            case "/api/ad/conf/readInit":
                return ok(readInit());
            case "/api/ad/conf/touch":
                return ok(settings.get("touch"));
            case "/api/ad/conf/place_value_list":
                return ok(settings.get("placeValues"));
            case "/app/pop/getCfg":
                return ok(settings.get("popAd"));
            case "/app/redPacket/finishRedPacketTask":
                return ok(new JsonObject());
            case "/app/coin/reward":
                return ok(coinReward());
            case "/evvitra/config":
                return mediationConfig();
            case "/evvitra/custom/ad":
                return exchanges.customAd(JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject());
            default:
                return exchanges.answer(path, form, body);
        }
    }

    private static String ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("msg", "ok");
        answer.add("data", data == null ? new JsonObject() : data);
        return answer.toString();
    }

    /**
     * The site's config as the app reads it: the site's own keys, and one content entry per network in the order
     * given (the first gets the highest priority, a bidding one bids), its slot id under every name the networks'
     * loaders read and its price as the insured price.
     */
    private JsonObject siteConfig(String siteId) {
        JsonObject site = settings.getAsJsonObject("sites").getAsJsonObject(String.valueOf(siteId));
        JsonObject data = site != null && site.has("config") ? site.getAsJsonObject("config").deepCopy() : new JsonObject();
        JsonArray contents = new JsonArray();
        JsonArray networks = site == null ? new JsonArray() : site.getAsJsonArray("networks");
        for (int i = 0; i < networks.size(); i++) {
            JsonObject network = networks.get(i).getAsJsonObject();
            String cp = network.get("cp").getAsString();
            String slotId = network.get("slotId").getAsString();
            int price = network.get("price").getAsInt();
            JsonObject content = new JsonObject();
            content.addProperty("cp", cp);
            content.addProperty("appKey", appKey(cp));
            for (String key : new String[]{"placeId", "codeId", "slotId", "posId", "placementId", "key"}) {
                content.addProperty(key, slotId);
            }
            content.addProperty("adType", (network.has("adType") ? network : site).get("adType").getAsInt());
            content.addProperty("siteId", Integer.parseInt(siteId));
            // A priority of 1 to 9 makes the entry bid with the price its ad brings; 10 and up keep the waterfall.
            boolean bidding = network.has("bidding") && network.get("bidding").getAsBoolean();
            content.addProperty("priority", bidding ? 1 : 100 - i);
            // A bidding entry's ad bids (biddingType 1); its sort price is its price x ecpmRatio / 100 (100 unless set).
            content.addProperty("biddingType", bidding ? 1 : 0);
            content.addProperty("ecpmRatio", network.has("ecpmRatio") ? network.get("ecpmRatio").getAsInt() : 100);
            content.addProperty("ecpmLevel", price);
            content.addProperty("bidFloor", price);
            // the seconds a splash stays on screen, and the network's extra keys (a wall's pool id ...)
            if (site.has("showCountdown")) {
                content.add("showCountdown", site.get("showCountdown"));
            }
            if (network.has("extra")) {
                content.add("extra", network.get("extra"));
            }
            contents.add(content);
        }
        data.add("adContentList", contents);
        return data;
    }

    /**
     * The reader's config; the images of its video banners, given as paths here (a blank image of a size), get this
     * server's address.
     */
    private JsonObject readInit() {
        JsonObject config = settings.getAsJsonObject("readInit").deepCopy();
        JsonArray banners = config.has("videoBannerCfgList") ? config.getAsJsonArray("videoBannerCfgList") : new JsonArray();
        for (JsonElement banner : banners) {
            for (String key : new String[]{"banner1", "banner2"}) {
                JsonObject fields = banner.getAsJsonObject();
                if (fields.has(key) && fields.get(key).getAsString().startsWith("/")) {
                    fields.addProperty(key, baseUrl() + fields.get(key).getAsString());
                }
            }
        }
        return config;
    }

    String appKey(String cp) {
        JsonObject keys = settings.getAsJsonObject("appKeys");
        return keys.has(cp) ? keys.get(cp).getAsString() : "";
    }

    /** The longest slot id of the settings that the text names (an empty one names nothing), null when it names none. */
    String slotIn(String text) {
        String found = null;
        for (Map.Entry<String, JsonElement> site : settings.getAsJsonObject("sites").entrySet()) {
            for (JsonElement network : site.getValue().getAsJsonObject().getAsJsonArray("networks")) {
                String slotId = network.getAsJsonObject().get("slotId").getAsString();
                if (!slotId.isEmpty() && text.contains(slotId) && (found == null || slotId.length() > found.length())) {
                    found = slotId;
                }
            }
        }
        return found;
    }

    /** The app package link of a slot whose network the settings mark "download", null for any other slot. */
    String apkUrl(String slotId) {
        for (Map.Entry<String, JsonElement> site : settings.getAsJsonObject("sites").entrySet()) {
            for (JsonElement network : site.getValue().getAsJsonObject().getAsJsonArray("networks")) {
                JsonObject fields = network.getAsJsonObject();
                if (fields.get("slotId").getAsString().equals(slotId) && fields.has("download")
                        && fields.get("download").getAsBoolean()) {
                    return baseUrl() + "/apk/" + slotId + ".apk";
                }
            }
        }
        return null;
    }

    /** The floor price the settings give a slot id or a mediation placement, 0 for one they don't name. */
    int floorPrice(String slotId) {
        for (Map.Entry<String, JsonElement> site : settings.getAsJsonObject("sites").entrySet()) {
            for (JsonElement network : site.getValue().getAsJsonObject().getAsJsonArray("networks")) {
                if (network.getAsJsonObject().get("slotId").getAsString().equals(slotId)) {
                    return network.getAsJsonObject().get("price").getAsInt();
                }
            }
        }
        for (JsonElement placement : settings.getAsJsonObject("mediation").getAsJsonArray("placements")) {
            for (JsonElement source : placement.getAsJsonObject().getAsJsonArray("sources")) {
                JsonObject fields = source.getAsJsonObject();
                if (fields.get("placementId").getAsString().equals(slotId) && fields.has("price")) {
                    return fields.get("price").getAsInt();
                }
            }
        }
        return 0;
    }

    /**
     * The coins of a watched reward and the rewards left: the day's limit less those claimed while the server runs;
     * past the limit the times go below zero.
     */
    private JsonObject coinReward() {
        JsonObject reward = settings.getAsJsonObject("coinReward");
        JsonObject data = new JsonObject();
        data.addProperty("coins", reward.get("coins").getAsInt());
        data.addProperty("times", reward.get("timesPerDay").getAsInt() - count("/app/coin/reward"));
        return data;
    }

    /**
     * The in-house mediation's config: its placements from the settings, each source with the adapter class and
     * the network's app key; its events are reported back here.
     */
    private String mediationConfig() {
        JsonObject mediation = settings.getAsJsonObject("mediation");
        JsonArray placements = mediation.getAsJsonArray("placements").deepCopy();
        for (JsonElement placement : placements) {
            for (JsonElement source : placement.getAsJsonObject().getAsJsonArray("sources")) {
                JsonObject fields = source.getAsJsonObject();
                fields.addProperty("adapterClass", mediation.get("adapterClass").getAsString());
                fields.addProperty("appId", appKey(fields.get("platformName").getAsString()));
                fields.addProperty("appKey", appKey(fields.get("platformName").getAsString()));
            }
        }
        JsonObject ad = new JsonObject();
        ad.add("placements", placements);
        JsonObject data = new JsonObject();
        data.add("ad", ad);
        data.addProperty("reportUrl", baseUrl() + "/track/report");
        return ok(data);
    }

    private static byte[] image(String size) {
        String[] parts = size.replace(".png", "").split("x");
        int width = Math.min(Integer.parseInt(parts[0]), 2048);
        int height = Math.min(Integer.parseInt(parts[1]), 2048);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int grey = new Color(0xDD, 0xDD, 0xDD).getRGB();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, grey);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A small app package for a download ad: a zip holding one placeholder entry, not an installable app. */
    private static byte[] apk(String name) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("placeholder.txt"));
            zip.write(("The app of the download ad " + name + ", served by the ad servers' stand-in.\n")
                    .getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    private static Map<String, String> form(String text) {
        Map<String, String> form = new HashMap<>();
        if (text == null) {
            return form;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                } catch (IllegalArgumentException e) {
                    // not a form (a JSON or binary body)
                }
            }
        }
        return form;
    }
}
