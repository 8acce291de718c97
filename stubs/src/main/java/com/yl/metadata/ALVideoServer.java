// Stand-in for the YL video cache proxy; no local proxy runs here, so players read the source url directly.
package com.yl.metadata;

public class ALVideoServer {
    private static final ALVideoServer INSTANCE = new ALVideoServer();

    public static ALVideoServer instance() {
        return INSTANCE;
    }

    public String getProxyUrl(String url, String videoId) {
        return url;
    }
}
