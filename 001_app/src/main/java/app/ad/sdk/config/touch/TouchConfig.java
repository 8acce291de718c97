package app.ad.sdk.config.touch;

import app.ad.config.AdConfig;

/**
 * The touch config block of the read config; it is handed on as the full-screen strategy's
 * AdConfig, so it holds the same fields.
 */
public class TouchConfig extends AdConfig {
}
