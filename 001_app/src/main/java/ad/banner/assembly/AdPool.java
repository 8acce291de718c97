/*
 * Extends the generic ad.manager.AdPool for AdItem with the operations PoolBalancer calls on a
 * pool: expiry removal, size against a lower limit, re-adding items, index trimming and handing
 * out order values.
 */
package ad.banner.assembly;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Map;

import ad.data.listener.view.AdItem;

/**
 * 提供会话池活动状态和缓存。
 */
public interface AdPool extends ad.manager.AdPool<AdItem> {

    boolean isEnabled();

    int getCount();

    void addToPool(AdItem item);

    @NonNull
    List<AdItem> getItems();

    void removeFromIndex(String providerName, Map<Integer, String> index, int currentPosition, int maxIndex);

    List<AdItem> getItemsByKeys(List<String> providerNames);

    void removeExpired();

    int getLowerLimit();

    int nextOrder();

}
