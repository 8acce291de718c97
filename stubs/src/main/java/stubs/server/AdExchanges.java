// The ad exchanges' answers of the ad servers' stand-in (AdServer): one ad for a slot that the settings name, built
// from the request (its slot id, size and price floor) in each exchange's own format, with a title made from the slot,
// a blank image served by AdServer and show, click, win and loss tracking URLs back to it. A slot the settings don't
// name gets no bid (HTTP 204).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import stubs.common.WireReader;
import stubs.common.WireWriter;

class AdExchanges {
    /** The exchanges' paths (the protobuf ones, RTB, Meituan and JD, aside) and the formats they answer in. */
    private static final String[][] PATHS = {{"/openrtb/bid", "pdd"}, {"/c/req", "kdxf"}, {"/client", "bx"},
            {"/ad/zui/request.do", "lenovo"}, {"/getad/request/api", "lemon"}, {"/adx/adgetAdxApi", "groups"},
            {"/adGet", "groups"}, {"/api/ad/info/get", "api"}, {"/aggregate/h5", "h5"}, {"/ppsadx/getResult", "hms"},
            {"/ssp/agg/test", "tairui"}, {"/ssp/v1/agg", "tairui"}, {"/wave/get_ads", "wave"},
            {"/get/ads/v2/request.do", "xw"}};

    /** No bid: the answer of a slot the settings don't name. */
    static final byte[] NO_BID = new byte[0];

    private final AdServer server;

    AdExchanges(AdServer server) {
        this.server = server;
    }

    /** What one request asks for. */
    private final class Ask {
        String slotId;
        int width = 640;
        int height = 320;
        int price;
        String requestId = "";

        String title() {
            return "Ad " + slotId;
        }

        String image() {
            return server.imageUrl(width, height);
        }

        String landing() {
            return server.baseUrl() + "/landing?slot=" + slotId;
        }

        JsonArray track(String kind) {
            JsonArray urls = new JsonArray();
            urls.add(server.trackUrl(kind, slotId));
            return urls;
        }
    }

    /** The exchange answer for a path, or null for a path no exchange serves. */
    Object answer(String path, Map<String, String> form, byte[] body) {
        String text = new String(body, StandardCharsets.ISO_8859_1) + " " + form;
        Ask ask = new Ask();
        ask.slotId = server.slotIn(text);
        if (path.endsWith("/a/pb") || path.endsWith("/sampleapp")) {
            return ask.slotId == null ? NO_BID : rtb(ask, body);
        }
        if (path.endsWith("/rmp/device/res_pos_show")) {
            return ask.slotId == null ? NO_BID : jd(ask, body);
        }
        String exchange = exchange(path);
        if (exchange.isEmpty()) {
            return null;
        }
        if (ask.slotId == null) {
            return NO_BID;
        }
        JsonObject request = json(body);
        JsonObject imp = first(request, "imp", "imps");
        ask.width = number(imp, ask.width, "w", "width", "adWidth");
        ask.height = number(imp, ask.height, "h", "height", "adHeight");
        ask.price = Math.max(number(imp, 0, "bidfloor", "bidFloor"), server.floorPrice(ask.slotId));
        ask.requestId = string(request, "id", "requestId", "requestid");
        switch (exchange) {
            case "pdd":
                return pdd(ask);
            case "kdxf":
                return kdxf(ask);
            case "bx":
                return bx(ask);
            case "lenovo":
                return lenovo(ask);
            case "lemon":
                return lemon(ask);
            case "groups":
                return groups(ask);
            case "api":
                return api(ask);
            case "h5":
                return h5(ask);
            case "hms":
                return hms(ask);
            case "tairui":
                return tairui(ask);
            case "wave":
                return wave(ask);
            default:
                return xw(ask);
        }
    }

    private static String exchange(String path) {
        for (String[] exchange : PATHS) {
            if (path.endsWith(exchange[0])) {
                return exchange[1];
            }
        }
        return "";
    }

    // PDD: OpenRTB-like JSON, prices in cents.
    private String pdd(Ask ask) {
        JsonObject adm = obj("title", ask.title(), "desc", ask.slotId, "image_url", arr(ask.image()),
                "icon_url", ask.image(), "width", ask.width, "height", ask.height, "button", "Open");
        JsonObject bid = obj("bid", ask.slotId, "impid", "1", "tagid", ask.slotId, "price", ask.price, "adm", adm,
                "content_type", 1, "nurl", server.trackUrl("win", ask.slotId), "iurl", ask.track("show"),
                "curl", ask.track("click"), "click_url", ask.landing());
        return obj("nbr", 0, "request_id", ask.requestId, "seatbid", arr(obj("bid", arr(bid)))).toString();
    }

    // KDXF: prices in yuan.
    private String kdxf(Ask ask) {
        JsonObject media = obj("url", ask.image(), "width", ask.width, "height", ask.height);
        JsonObject tracking = obj("biddingNoticeUrl", server.trackUrl("win", ask.slotId),
                "exposeUrls", ask.track("show"), "clickUrls", ask.track("click"));
        JsonObject item = obj("price", ask.price / 100.0, "actionType", 1, "title", ask.title(), "desc", ask.slotId,
                "landingUrl", ask.landing(), "icon", media, "image", media, "tracking", tracking);
        return obj("code", 70200, "message", "ok", "id", ask.requestId, "items", arr(item)).toString();
    }

    private String bx(Ask ask) {
        JsonObject nativeAd = obj("title", ask.title(), "desc", ask.slotId,
                "images", arr(obj("sn", 1, "w", ask.width, "h", ask.height, "imageurl", ask.image())));
        JsonObject bid = obj("impid", "1", "adid", ask.slotId, "price", ask.price, "nurl", server.trackUrl("win", ask.slotId),
                "native_ad", nativeAd, "imp", ask.track("show"), "clk", ask.track("click"), "clickaction", 1,
                "landing", ask.landing(), "sourcelogo", ask.image());
        return obj("requestid", ask.requestId, "errorcode", 0, "seatbid", arr(obj("bid", arr(bid)))).toString();
    }

    private String lenovo(Ask ask) {
        JsonObject ad = obj("adType", 1, "title", ask.title(), "content", ask.slotId, "price", ask.price, "ctype", 1,
                "icon", ask.image(), "curl", ask.landing(), "interact", 1,
                "images", arr(obj("url", ask.image(), "w", ask.width, "h", ask.height)),
                "imp_tracks", ask.track("show"), "click_tracks", ask.track("click"));
        return obj("ret", 0, "msg", "ok", "ads", arr(ad)).toString();
    }

    private String lemon(Ask ask) {
        JsonObject material = obj("title", ask.title(), "desc", ask.slotId, "imgurl", arr(ask.image()),
                "w", String.valueOf(ask.width), "h", String.valueOf(ask.height), "ldp", ask.landing(), "ldptype", 0);
        JsonObject monitor = obj("pa", arr(obj("time", 0, "url", server.trackUrl("show", ask.slotId))),
                "ca", arr(obj("url", server.trackUrl("click", ask.slotId))),
                "nurl", arr(obj("url", server.trackUrl("win", ask.slotId))));
        JsonObject item = obj("price", ask.price, "requestid", ask.requestId, "sposid", ask.slotId,
                "material", material, "monitor", monitor);
        return obj("flag", true, "code", 0, "message", "ok", "data", arr(item)).toString();
    }

    // The JX and 360 exchanges answer in one format: groups of ads.
    private String groups(Ask ask) {
        JsonObject ad = obj("id", 1, "creativeId", ask.slotId, "price", ask.price, "title", ask.title(),
                "desc", ask.slotId, "link", ask.landing(), "adWidth", ask.width, "adHeight", ask.height, "adType", 1,
                "nativeAdType", 1, "imgs", arr(obj("url", ask.image(), "width", ask.width, "height", ask.height)),
                "adIcon", ask.image(), "clickTrackUrls", ask.track("click"), "impTrackUrls", ask.track("show"),
                "lurl", server.trackUrl("loss", ask.slotId));
        JsonObject data = obj("requestId", ask.requestId, "ts", System.currentTimeMillis(),
                "groups", arr(obj("impId", 1, "ads", arr(ad))));
        return obj("code", 0, "msg", "ok", "message", "ok", "data", data).toString();
    }

    // The app's own API source: one ad for the code asked, an app-download ad where the settings mark its network so.
    private String api(Ask ask) {
        JsonObject data = obj("id", 1, "code", ask.slotId, "type", 1, "title", ask.title(), "description", ask.slotId,
                "with", ask.width, "height", ask.height, "image", ask.image(), "icon", ask.image(),
                "gotoUrl", ask.landing(), "showReport", server.trackUrl("show", ask.slotId),
                "clickReport", server.trackUrl("click", ask.slotId));
        String apkUrl = server.apkUrl(ask.slotId);
        if (apkUrl != null) {
            data.addProperty("downloadable", 1);
            data.addProperty("apkUrl", apkUrl);
        }
        return obj("code", 0, "msg", "ok", "data", data).toString();
    }

    // The H5 page source: the page link to open.
    private String h5(Ask ask) {
        JsonObject links = obj("zlink", ask.landing(), "short_url", ask.landing());
        return obj("code", 0, "desc", "ok", "data", obj("h5_page_link", ask.landing(), "full_screen", links)).toString();
    }

    // HMS: prices in yuan; tracking by event type.
    private String hms(Ask ask) {
        JsonObject meta = obj("title", ask.title(), "label", ask.slotId, "clickUrl", ask.landing(),
                "imageInfo", arr(obj("url", ask.image(), "width", ask.width, "height", ask.height)));
        JsonObject content = obj("contentid", ask.slotId, "interactiontype", 1, "creativetype", 2, "metaData", meta,
                "price", ask.price / 100.0, "nurl", server.trackUrl("win", ask.slotId), "lurl", server.trackUrl("loss", ask.slotId),
                "monitor", arr(obj("eventType", "imp", "url", ask.track("show")), obj("eventType", "click", "url", ask.track("click"))));
        return obj("retcode", 200, "multiad", arr(obj("slotid", ask.slotId, "retcode30", 200, "content", arr(content)))).toString();
    }

    private String tairui(Ask ask) {
        JsonObject ad = obj("interaction_type", 0, "title", ask.title(), "desc", ask.slotId, "icon", ask.image(),
                "target_url", ask.landing(), "notice_url", server.trackUrl("win", ask.slotId), "price", ask.price,
                "imp_track_url", ask.track("show"), "click_track_url", ask.track("click"),
                "img", obj("img_url", ask.image(), "width", ask.width, "height", ask.height));
        return obj("code", 0, "request_id", ask.requestId, "ad", ad).toString();
    }

    private String wave(Ask ask) {
        JsonObject material = obj("title", ask.title(), "desc", ask.slotId, "width", ask.width, "height", ask.height,
                "url", ask.image(), "icon", ask.image());
        JsonObject creative = obj("template", 1, "deliveryType", 1, "creativeContent", material.toString(),
                "landingPage", ask.landing(), "appIconUrl", ask.image());
        JsonObject ad = obj("adunitId", ask.slotId, "crid", ask.slotId, "price", ask.price, "noticeType", 4,
                "noticeUrl", server.trackUrl("notice", ask.slotId) + "&type=__TYPE__", "adm", creative,
                "tracking", obj("impressUrls", ask.track("show"), "clickUrls", ask.track("click")));
        return obj("code", 0, "msg", "ok", "requestId", ask.requestId, "ads", arr(ad)).toString();
    }

    private String xw(Ask ask) {
        JsonObject ad = obj("id", ask.slotId, "title", ask.title(), "desc", ask.slotId, "icon", ask.image(),
                "images", arr(ask.image()), "landing_url", ask.landing(), "action", 1, "price", ask.price,
                "show_urls", ask.track("show"), "click_urls", ask.track("click"),
                "win_url", server.trackUrl("win", ask.slotId), "loss_url", server.trackUrl("loss", ask.slotId));
        return obj("code", 0, "msg", "ok", "ads", arr(ad)).toString();
    }

    /**
     * The RTB and Meituan exchanges: protobuf bid request (imp 4: floor 5, asset 6 with width 2 and height 3) and
     * bid response (seat bid 2, bid 1: price 2 as a double, win URL 3, adm 4, show 5 and click 6 trackers).
     */
    private byte[] rtb(Ask ask, byte[] body) {
        try {
            WireReader request = new WireReader(body);
            while (request.next()) {
                if (request.field == 1 && request.type == 2) {
                    ask.requestId = request.string();
                } else if (request.field == 4 && request.type == 2) {
                    WireReader imp = new WireReader(request.bytes());
                    while (imp.next()) {
                        if (imp.field == 5 && imp.type == 0) {
                            ask.price = (int) imp.varint();
                        } else if (imp.field == 6 && imp.type == 2) {
                            WireReader asset = new WireReader(imp.bytes());
                            while (asset.next()) {
                                if (asset.field == 2 && asset.type == 0) {
                                    ask.width = (int) asset.varint();
                                } else if (asset.field == 3 && asset.type == 0) {
                                    ask.height = (int) asset.varint();
                                } else {
                                    asset.skip();
                                }
                            }
                        } else {
                            imp.skip();
                        }
                    }
                } else {
                    request.skip();
                }
            }
        } catch (IOException e) {
            return NO_BID;
        }
        ask.price = Math.max(ask.price, server.floorPrice(ask.slotId));
        byte[] image = new WireWriter(true).string(1, ask.image()).number(2, ask.width).number(3, ask.height).toByteArray();
        byte[] adm = new WireWriter(true).string(1, ask.title()).string(2, ask.slotId).bytes(3, image).bytes(4, image)
                .number(7, 1).string(9, ask.landing()).toByteArray();
        byte[] bid = new WireWriter(true).string(1, ask.slotId).fixed64(2, Double.doubleToLongBits(ask.price))
                .string(3, server.trackUrl("win", ask.slotId)).bytes(4, adm)
                .string(5, server.trackUrl("show", ask.slotId)).string(6, server.trackUrl("click", ask.slotId))
                .toByteArray();
        byte[] seat = new WireWriter(true).bytes(1, bid).toByteArray();
        return new WireWriter(true).string(1, ask.requestId).bytes(2, seat).toByteArray();
    }

    /**
     * JD: gzip-compressed protobuf request (source 1: width 4, height 5) and response (status 1, ad 3: title 1,
     * impression 4 and click 5 URLs, creative domain 9, creatives 10 with their URL 1).
     */
    private byte[] jd(Ask ask, byte[] body) {
        try {
            WireReader request = new WireReader(body);
            while (request.next()) {
                if (request.field == 1 && request.type == 2) {
                    WireReader source = new WireReader(request.bytes());
                    while (source.next()) {
                        if (source.field == 4 && source.type == 0) {
                            ask.width = (int) source.varint();
                        } else if (source.field == 5 && source.type == 0) {
                            ask.height = (int) source.varint();
                        } else {
                            source.skip();
                        }
                    }
                } else {
                    request.skip();
                }
            }
        } catch (IOException e) {
            return NO_BID;
        }
        byte[] creative = new WireWriter(true).string(1, ask.width + "x" + ask.height + ".png").toByteArray();
        byte[] ad = new WireWriter(true).string(1, ask.title()).string(2, ask.slotId)
                .string(4, server.trackUrl("show", ask.slotId)).string(5, server.trackUrl("click", ask.slotId))
                .string(9, server.baseUrl() + "/img/").bytes(10, creative).toByteArray();
        return new WireWriter(false).number(1, 0).string(2, "ok").bytes(3, ad).toByteArray();
    }

    /**
     * The in-house custom-ad server: one bid for the placement, at its floor price (1 where the settings name none).
     */
    String customAd(JsonObject request) {
        Ask ask = new Ask();
        String slotId = request.get("slotId").getAsString();
        String placementId = request.has("placementId") ? request.get("placementId").getAsString() : "";
        ask.slotId = slotId;
        ask.width = number(request, ask.width, "width");
        ask.height = number(request, ask.height, "height");
        JsonObject bid = obj("id", placementId, "price", Math.max(server.floorPrice(placementId), 1), "title", ask.title(),
                "images", arr(ask.image()), "landing", ask.landing(), "imp_trackers", ask.track("show"),
                "clk_trackers", ask.track("click"));
        return obj("id", string(request, "requestId"), "seatbid", arr(obj("bid", arr(bid)))).toString();
    }

    private static JsonObject json(byte[] body) {
        try {
            JsonElement element = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** The first impression object under one of the keys (an object or the first of an array), else the request. */
    private static JsonObject first(JsonObject request, String... keys) {
        for (String key : keys) {
            JsonElement value = request.get(key);
            if (value != null && value.isJsonArray() && value.getAsJsonArray().size() > 0) {
                value = value.getAsJsonArray().get(0);
            }
            if (value != null && value.isJsonObject()) {
                return value.getAsJsonObject();
            }
        }
        return request;
    }

    /** The first positive number found under one of the keys, searching nested objects too. */
    private static int number(JsonObject object, int fallback, String... keys) {
        for (String key : keys) {
            JsonElement value = find(object, key);
            if (value != null && value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber() && value.getAsDouble() > 0) {
                return (int) value.getAsDouble();
            }
        }
        return fallback;
    }

    private static String string(JsonObject object, String... keys) {
        for (String key : keys) {
            JsonElement value = object.get(key);
            if (value != null && value.isJsonPrimitive()) {
                return value.getAsString();
            }
        }
        return "";
    }

    private static JsonElement find(JsonElement element, String key) {
        if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            if (object.has(key)) {
                return object.get(key);
            }
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                JsonElement found = find(entry.getValue(), key);
                if (found != null) {
                    return found;
                }
            }
        } else if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                JsonElement found = find(item, key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static JsonObject obj(Object... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            object.add((String) keysAndValues[i], element(keysAndValues[i + 1]));
        }
        return object;
    }

    private static JsonArray arr(Object... values) {
        JsonArray array = new JsonArray();
        for (Object value : values) {
            array.add(element(value));
        }
        return array;
    }

    private static JsonElement element(Object value) {
        if (value instanceof JsonElement) {
            return (JsonElement) value;
        }
        JsonArray holder = new JsonArray();
        if (value instanceof Number) {
            holder.add((Number) value);
        } else if (value instanceof Boolean) {
            holder.add((Boolean) value);
        } else {
            holder.add(String.valueOf(value));
        }
        return holder.get(0);
    }
}
