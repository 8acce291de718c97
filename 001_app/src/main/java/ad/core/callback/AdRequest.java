/*
 * Carries the parameters of one ad request. Builder collects the values one setter at a time, and
 * build copies them into a new AdRequest. Callers read the fields directly, and read string extras
 * through getExtra, which never returns null.
 */
package ad.core.callback;

import java.util.HashMap;
import java.util.Map;

import app.layout.spec.SlotSpec;

/**
 * Every field is public and mutable, so code holding a built request can still change it. The
 * request is not frozen once built.
 */
public class AdRequest {

    public String cp;
    public String appId;
    public int siteId;
    public String placeId;
    public int reqCount;
    public int width;
    public int height;
    public boolean bidding;
    public int bidFloor;
    public String style;
    public boolean autoDownload;
    public boolean autoClose;
    public boolean night;
    public float sensibility;
    public int triggerMode;
    public SlotSpec localOption;
    public String sessionId;
    public String yyRequestId;
    public String extra2;
    /**
     * The Builder has no matching field for this one or for autoClose, so build leaves them at
     * null and false.
     */
    public String extraTag;
    public int bookId;// 书籍id
    public int chapterId;// 章节id
    public int requestType;// 请求广告的类型

    /**
     * Starts as an empty map, but the field is public and can be set to null, which is why
     * getExtra checks for it.
     */
    public Map<String, String> extras = new HashMap<>();

    /**
     * Returns "" when the map is null, when the key is missing or when the stored value is null.
     * For example, with extras {"a":"1"}, getExtra("a") gives "1" and getExtra("b") gives "".
     * Callers therefore cannot tell an absent key from a stored empty string.
     */
    public String getExtra(String key) {
        if (extras == null) {
            return "";
        }
        String value = extras.get(key);
        if (value == null) {
            return "";
        }
        return value;
    }

    /**
     * Any value never set keeps the Java default (null, 0, false or 0f) in the built request. One
     * builder can call build repeatedly, and each call yields a separate AdRequest.
     */
    public static class Builder {

        public String cp;
        public String appId;
        public int siteId;
        public String placeId;
        public int reqCount;
        public int width;
        public int height;
        public boolean bidding;
        public int bidFloor;
        public String style;
        public boolean autoDownload;
        public boolean night;
        public float sensibility;
        public int triggerMode;
        /**
         * Unlike its neighbours this field is private, so setLocalOption is the only way to fill
         * it.
         */
        private SlotSpec localOption;
        public String sessionId;
        public String yyRequestId;
        /**
         * The builder owns this map. Only setExtras replaces its contents, and build copies out of
         * it.
         */
        public Map<String, String> extras = new HashMap<>();
        public String extra2;
        public int bookId;// 书籍id
        public int chapterId;// 章节id
        public int requestType;// 请求广告的类型

        public Builder() {
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setSiteId(int siteId) {
            this.siteId = siteId;
            return this;
        }

        public Builder setCp(String cp) {
            this.cp = cp;
            return this;
        }

        public Builder setPlaceId(String placeId) {
            this.placeId = placeId;
            return this;
        }

        public Builder setReqCount(int reqCount) {
            this.reqCount = reqCount;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setTriggerMode(int triggerMode) {
            this.triggerMode = triggerMode;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setBidding(boolean bidding) {
            this.bidding = bidding;
            return this;
        }

        public Builder setBidFloor(int bidFloor) {
            this.bidFloor = bidFloor;
            return this;
        }

        public Builder setStyle(String style) {
            this.style = style;
            return this;
        }

        public Builder setAutoDownload(boolean autoDownload) {
            this.autoDownload = autoDownload;
            return this;
        }

        public Builder setNight(boolean night) {
            this.night = night;
            return this;
        }

        public Builder setYyRequestId(String yyRequestId) {
            this.yyRequestId = yyRequestId;
            return this;
        }

        public Builder setSensibility(float sensibility) {
            this.sensibility = sensibility;
            return this;
        }

        public Builder setLocalOption(SlotSpec localOption) {
            this.localOption = localOption;
            return this;
        }

        public Builder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        /**
         * Replaces the current extras instead of merging into them. Entries are copied, so later
         * changes to the caller's map do not reach the builder. A null argument just empties it:
         * setExtras({"a":"1"}) followed by setExtras(null) leaves no extras.
         */
        public Builder setExtras(Map<String, String> extra) {
            this.extras.clear();
            if (extra != null) {
                this.extras.putAll(extra);
            }
            return this;
        }

        public Builder setExtra2(String extra2) {
            this.extra2 = extra2;
            return this;
        }

        public Builder setBookId(int bookId) {
            this.bookId = bookId;
            return this;
        }

        public Builder setChapterId(int chapterId) {
            this.chapterId = chapterId;
            return this;
        }

        public Builder setRequestType(int requestType) {
            this.requestType = requestType;
            return this;
        }

        /**
         * Copies each builder field into a fresh request. localOption is copied as a reference, so
         * both objects point at the same SlotSpec. The extras are copied entry by entry into the
         * request's own map, so builder changes after build do not show in that request.
         */
        public AdRequest build() {
            AdRequest point = new AdRequest();
            point.cp = cp;
            point.appId = appId;
            point.siteId = siteId;
            point.placeId = placeId;
            point.reqCount = reqCount;
            point.width = width;
            point.height = height;
            point.bidding = bidding;
            point.bidFloor = bidFloor;
            point.style = style;
            point.autoDownload = autoDownload;
            point.night = night;
            point.sensibility = sensibility;
            point.triggerMode = triggerMode;
            point.localOption = localOption;
            point.sessionId = sessionId;
            point.yyRequestId = yyRequestId;
            point.bookId = bookId;
            point.chapterId = chapterId;
            point.requestType = requestType;

            point.extra2 = extra2;
            // The new request's map starts empty, so after putAll it holds exactly the builder's
            // entries, in a separate map object.
            point.extras.clear();
            point.extras.putAll(extras);
            return point;
        }

    }
}
