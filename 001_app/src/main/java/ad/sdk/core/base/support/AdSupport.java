package ad.sdk.core.base.support;

import java.util.List;

/**
 * What the ad assemblers ask of their host: ordering a candidate list and the debug logs of ads,
 * lists and layouts.
 */
public interface AdSupport<T> {

    /**
     * Puts the candidates in the order they are taken in.
     */
    void clearAds(List<T> ads);

    void logItem(T item, String message, String tag);

    void logList(List<T> items, String message, String tag);

    void logLayout(int layout, String tag);
}
