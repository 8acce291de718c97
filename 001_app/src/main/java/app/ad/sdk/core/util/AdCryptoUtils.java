package app.ad.sdk.core.util;

public class AdCryptoUtils {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private AdCryptoUtils() {
    }

    /**
     * Lower-case hex, two digits a byte: {0x0f, (byte) 0xa0} gives "0fa0".
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            int v = bytes[i] & 0xff;
            out[i * 2] = HEX[v >>> 4];
            out[i * 2 + 1] = HEX[v & 0x0f];
        }
        return new String(out);
    }
}
