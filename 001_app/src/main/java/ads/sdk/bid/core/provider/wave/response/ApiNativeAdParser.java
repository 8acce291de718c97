package ads.sdk.bid.core.provider.wave.response;

import ads.wave.adapter.response.ZyghApiNativeAdParser;

/**
 * The wave exchange's reply parser, under the name WaveAdAdapter uses.
 */
public class ApiNativeAdParser extends ZyghApiNativeAdParser {
}
