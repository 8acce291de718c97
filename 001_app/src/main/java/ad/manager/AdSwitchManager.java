package ad.manager;

import java.util.List;

import ad.data.AdSession;

/**
 * How a manager picks from its pool of loaded ads: the best one to show, which to drop, and the
 * order to keep them in.
 */
public interface AdSwitchManager<T extends AdSession> {

    AdSession pollBest(List<T> pending);

    void fillAds(List<T> pending, AdSession displayed);

    void sortAds(List<T> pending);

    void clearAds(List<T> pending);

    void onInvalidAd(T ad, T bestAd);
}
