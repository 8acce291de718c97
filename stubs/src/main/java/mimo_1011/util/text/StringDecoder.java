// Stand-in for the hidden-string decoder of the Xiaomi component; it decodes nothing: the bytes come back as they are.
package mimo_1011.util.text;

import java.nio.charset.StandardCharsets;

public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(byte[] data, String key) {
        return data == null ? "" : new String(data, StandardCharsets.ISO_8859_1);
    }
}
