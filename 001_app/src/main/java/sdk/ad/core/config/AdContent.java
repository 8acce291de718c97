package sdk.ad.core.config;

import ad.config.AdConfig;

/**
 * One entry of a site's ad content list, under the name the site config uses.
 */
public class AdContent extends AdConfig {
}
