package ads.sdk.bid.core.provider.wave.response;

import ads.wave.adapter.response.ZyghApiNativeAd;

/**
 * The wave exchange's native ad, under the name WaveAdAdapter uses.
 */
public class ApiNativeAd extends ZyghApiNativeAd {
}
