package app.module.reader.ad.base;

/**
 * Marks a reader-page view that stands in the page as an ad item.
 */
public interface BaseAd2 {
}
