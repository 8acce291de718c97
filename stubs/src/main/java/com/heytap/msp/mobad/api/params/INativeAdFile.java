// Stand-in for the OPPO (heytap) ad SDK's INativeAdFile: one picture of a native ad.
package com.heytap.msp.mobad.api.params;

public interface INativeAdFile {
    String getUrl();
}
