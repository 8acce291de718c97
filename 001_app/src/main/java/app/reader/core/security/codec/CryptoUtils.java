package app.reader.core.security.codec;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes a value for a request's data field: its UTF-8 bytes in URL-safe Base64.
 */
public class CryptoUtils {

    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
