package app.ad.lib.core.util;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.config.PhoneInfo;
import zd.data.PhoneInfoHolder;

public class StringUtil {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private StringUtil() {
    }

    /**
     * Lower-case hex MD5 of the UTF-8 text; "" for empty text.
     */
    public static String md5(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return toHex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Lower-case hex MAC of the UTF-8 data under the key, e.g. algorithm "HmacSHA256".
     */
    public static String hmac(String data, byte[] key, String algorithm) {
        try {
            Mac mac = Mac.getInstance(algorithm);
            mac.init(new SecretKeySpec(key, algorithm));
            return toHex(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * True when the device has none of OAID, IMEI and Android id, so ad servers cannot be asked.
     */
    public static boolean isDeviceIdMissing() {
        PhoneInfo info = PhoneInfoHolder.INSTANCE.getPhoneInfo();
        return info == null || (TextUtils.isEmpty(info.getOaId()) && TextUtils.isEmpty(info.getImei())
                && TextUtils.isEmpty(info.getAndroidId()));
    }

    private static String toHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            int v = bytes[i] & 0xff;
            out[i * 2] = HEX[v >>> 4];
            out[i * 2 + 1] = HEX[v & 0x0f];
        }
        return new String(out);
    }
}
