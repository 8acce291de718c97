package app.ads.block;

import app.filter.AdFilter;

/**
 * The blocked-word checks of AdFilter under the name the pool managers use.
 */
public class BlockUtils extends AdFilter {
}
