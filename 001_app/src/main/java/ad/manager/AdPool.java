/*
 * Operations a pool runs on a list the caller owns: sort it, take the best ad, insert, clear, and
 * report an invalid ad together with the best one.
 */
package ad.manager;

import java.util.List;

import ad.data.AdSession;

public interface AdPool<T extends AdSession> {

    void sortAds(List<T> ads);

    T pollBest(List<T> ads);

    void insert(List<T> ads, T ad);

    void clearAds(List<T> ads);

    void onInvalidAd(T ad, T bestAd);
}
