/*
 * Gson model of a push payload. It holds a message id and display type, a body with title, text,
 * ticker, after-open action, target activity and play flags all kept as strings, and an extra
 * block whose short JSON keys t, p and s map to type, page and sound.
 */
package app.push;

import com.google.gson.annotations.SerializedName;

public class PushMessage {

    @SerializedName("msg_id")
    public String msgId;

    @SerializedName("display_type")
    public String displayType;
    @SerializedName("body")
    public Body body;
    @SerializedName("extra")
    public Extra extra;


    public static class Body {
        @SerializedName("after_open")
        public String afterOpen;
        @SerializedName("activity")
        public String activity;
        @SerializedName("play_vibrate")
        public String playVibrate;
        @SerializedName("play_lights")
        public String playLights;
        @SerializedName("title")
        public String title;
        @SerializedName("text")
        public String text;
        @SerializedName("ticker")
        public String ticker;
        @SerializedName("play_sound")
        public String playSound;
    }

    public static class Extra {
        @SerializedName("t")
        public String type;
        @SerializedName("p")
        public String page;
        @SerializedName("s")
        public String sound;
    }

}
