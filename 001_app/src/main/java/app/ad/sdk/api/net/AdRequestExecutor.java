package app.ad.sdk.api.net;

import java.nio.charset.StandardCharsets;

/**
 * The bx exchange's executor: the JSON request gzipped (the provider's headers declare it).
 */
public class AdRequestExecutor extends ad.sdk.thirdparty.api.net.AdRequestExecutor {

    public static byte[] gzip(String json) {
        return gzipBytes(json == null ? new byte[0] : json.getBytes(StandardCharsets.UTF_8));
    }
}
