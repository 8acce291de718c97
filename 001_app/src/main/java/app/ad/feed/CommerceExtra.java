/*
 * Parses the live room, product and coupon sections of an ad's media extra map into JSON objects
 * and exposes typed getters over them. Each getter checks its section and key first, and returns a
 * fixed default when either is missing. The defaults are null for author, avatar, product name and
 * image list, an empty string for coupon times, 0 for most counts, -1 for the minimum price and
 * false for flags. TtNativeAd builds one for each qualifying ad and maps these values onto its own
 * props.
 */
package app.ad.feed;

import com.evveza.common.util.Util;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommerceExtra {
    /**
     * The coupon type that isLiveCoupon treats as a live coupon.
     */
    public final int liveType = 22;
    public final int productType = 26;
    public Map<String, Object> mediaExtra;
    public JSONObject liveRoom;
    public JSONObject product;
    public JSONObject coupon;

    public CommerceExtra(Map<String, Object> mediaExtra) {
        String s = "TTLiveModel obj: " + Util.Gson.toJson(mediaExtra);
        this.mediaExtra = mediaExtra;

        // The map is wrapped in a JSONObject so each section can be read with JSON lookups; a
        // section absent from the map leaves its field null.
        JSONObject mediaExtraInfo = new JSONObject(mediaExtra);
        try {
            if (mediaExtraInfo.has("live_room")) {
                liveRoom = Util.Gson.getJSONObject(mediaExtraInfo, "live_room", null);
            }
            if (mediaExtraInfo.has("product")) {
                product = Util.Gson.getJSONObject(mediaExtraInfo, "product", null);
            }
            if (mediaExtraInfo.has("coupon")) {
                coupon = Util.Gson.getJSONObject(mediaExtraInfo, "coupon", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getAuthorNickname() {
        if (liveRoom != null && liveRoom.has("author_nickname")) {
            return Util.Gson.getString(liveRoom, "author_nickname");
        }
        return null;
    }

    public int getCouponAmount() {
        if (coupon != null && coupon.has("amount")) {
            return Util.Gson.getInt(coupon, "amount");
        }
        return 0;
    }

    public String getAvatarUrl() {
        if (liveRoom != null && liveRoom.has("avatar_url")) {
            return Util.Gson.getString(liveRoom, "avatar_url");
        }
        return null;
    }

    public String getCouponExpireTime() {
        if (coupon != null && coupon.has("expire_time")) {
            return Util.Gson.getString(coupon, "expire_time");
        }
        return "";
    }

    public String getCouponStartTime() {
        if (coupon != null && coupon.has("start_time")) {
            return Util.Gson.getString(coupon, "start_time");
        }
        return "";
    }

    public int getCouponThreshold() {
        if (coupon != null && coupon.has("threshold")) {
            return Util.Gson.getInt(coupon, "threshold");
        }
        return 0;
    }

    public int getCouponType() {
        if (coupon != null && coupon.has("type")) {
            return Util.Gson.getInt(coupon, "type");
        }
        return 0;
    }

    public int getEffectiveMinPrice() {
        if (product != null && product.has("effectiveMinPrice")) {
            return Util.Gson.getInt(product, "effectiveMinPrice");
        }
        // -1 marks a missing price, so it stays distinct from a real price of 0.
        return -1;
    }

    public String[] getImageList() {
        if (product != null && product.has("img_list")) {
            JSONArray images = Util.Gson.getJSONArray(product, "img_list", null);
            try {
                // Only the first image is returned. An empty or missing array, or a first entry
                // that is not a string, ends in the catch, and null is returned.
                return new String[]{(String) images.get(0)};
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public String getProductName() {
        if (product != null && product.has("name")) {
            return Util.Gson.getString(product, "name");
        }
        return null;
    }

    public int getSellNum() {
        if (product != null && product.has("sell_num")) {
            return Util.Gson.getInt(product, "sell_num");
        }
        return 0;
    }

    public int getWatchCount() {
        if (liveRoom != null && liveRoom.has("watch_count")) {
            return Util.Gson.getInt(liveRoom, "watch_count");
        }
        return 0;
    }

    public boolean hasCoupon() {
        if (coupon != null && coupon.has("has_coupon")) {
            return Util.Gson.getBoolean(coupon, "has_coupon", false);
        }
        return false;
    }

    public boolean isLiveCoupon() {
        return getCouponType() == liveType;
    }

    public boolean hasLiveAndProduct() {
        // Only the presence of both sections is checked, not their contents.
        return liveRoom != null && product != null;
    }
}
