package app.module.reader.ad.base;

/**
 * Marks a reader-page view that answers ad requests for its slot.
 */
public interface AdResponse {
}
