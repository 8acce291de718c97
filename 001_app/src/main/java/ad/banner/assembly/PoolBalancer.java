/*
 * Picks up to five cached items in a given provider order and checks the pool size against its
 * lower limit. balanceList runs removeExpired, copies the pool's items and passes the copy to
 * clearAds. It then fills the result first from providers absent from the given order, then by
 * walking that order with fallbacks. Each chosen item gets a new order value and goes back in
 * through addToPool. removeIndexEntry drops one index entry for a provider, and isBelowLowerLimit
 * also runs removeExpired before comparing.
 */
package ad.banner.assembly;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import ad.config.AdConfig;
import ad.data.listener.view.AdItem;
import app.ad.util.AdTypeNames;
import ad.manager2.AdManager;

/**
 * 按广告名称顺序从缓存池中取出广告，并判断广告池是否达到下限。
 */
public final class PoolBalancer {

    public static List balanceList(AdPool pool, List providers) {
        if (AdManager.getInstance().getConfigManager().isDebug()) {
            String message = "获取信息流墙广告 移除超时之前广告池广告数量: " + pool.getCount() + " 配置下限: " + pool.getLowerLimit();
        }

        // Runs before the copy is taken, so selection works only on what the pool holds after
        // expiry removal.
        pool.removeExpired();

        if (AdManager.getInstance().getConfigManager().isDebug()) {
            String message = "获取信息流墙广告 移除超时之后广告池广告数量: " + pool.getCount() + " 配置下限: " + pool.getLowerLimit();
        }

        // 复制当前缓存池
        List<AdItem> cachedItems = new ArrayList<>(pool.getItems());
        // The copy is taken first, so the loops below keep working on these items whatever
        // clearAds does to the pool's own list.
        pool.clearAds(cachedItems);

        if (AdManager.getInstance().getConfigManager().isDebug()) {
            for (AdItem item : cachedItems) {
                ad.data.AdItem ad = item.getAdObject();
                AdConfig config = ad.getAdSlot().adContentItem.content;
                String message = "可以使用的缓存池广告: " + ad.getAdProviderName() + " 类型: " + ad.getAdStyle() +
                        " 配置代码位: " + ad.getCodeId() +
                        " 实际请求代码位: " + ad.getPlacementId() +
                        " 阶数: " + config.priority +
                        " 广告竞价价格: " + ad.getEcpm() +
                        " 广告价格权重: " + ad.getEcpmRatio() +
                        " 广告排序价格: " + ad.getSortEcpm() +
                        " 广告保价: " + ad.getInsuredEcpm() +
                        " 广告尺寸: " + (item.isCountingDown() ? "竖版" : "横版") +
                        " 广告请求类型：" + AdTypeNames.typeLabel(config.adType) +
                        " 广告展示样式：" + AdTypeNames.styleLabel(config.style) +
                        " 时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(ad.getCreateTime()));
            }
        }

        // 按 positions 顺序为广告名称建立优先级映射
        Map<String, Integer> priorityMap = new HashMap<>();
        // A name listed twice keeps its last index because put overwrites; e.g. providers [A, B,
        // A] give {A=2, B=1}.
        int priority = 0;
        for (String providerName : (List<String>) providers) {
            priorityMap.put(providerName, priority++);
        }

        // 按 key = position, 构建从 value 升序的列表。
        List<Map.Entry<String, Integer>> sortedEntries = new ArrayList<>(priorityMap.entrySet());
        // Sorting by value and renumbering below turns that into a dense index, so [A, B, A]
        // becomes {0=B, 1=A}, and newPosition ends at the number of distinct names.
        Collections.sort(sortedEntries, (e1, e2) -> e1.getValue().compareTo(e2.getValue()));

        // 创建一个顺序映射（从 key 重新分配到 position）
        Map<Integer, String> index = new HashMap<>();
        int newPosition = 0;
        for (Map.Entry<String, Integer> entry : sortedEntries) {
            index.put(newPosition, entry.getKey());
            newPosition++;
        }

        // 重新排列会话
        List<AdItem> result = new ArrayList<>();

        // 额外会话 未达上限时 从缓存池获取不同广告主广告
        if (priorityMap.size() < 5) {
            Set addedItems = new HashSet<>();
            // Phase one takes one item each from providers not yet in priorityMap, at most five
            // minus the listed count. E.g. order [A, B] and cache [A1, C1, A2, D1] give missing 3:
            // pass one takes C1, pass two skips C1 since C is now mapped and takes D1, and pass
            // three finds nothing.
            int missing = 5 - priorityMap.size();
            for (int j = 0; j < missing; j++) {
                for (AdItem item : cachedItems) {
                    String providerName = item.getAdObject().getAdProviderName();

                    if (priorityMap.containsKey(providerName) || addedItems.contains(item)) {
                        continue;
                    }
                    result.add(item);
                    addedItems.add(item);
                    // Registering the provider here is what stops the next pass from taking a
                    // second item of the same provider, and it gives that provider a slot after
                    // the listed names.
                    priorityMap.put(providerName, newPosition);
                    index.put(newPosition, providerName);
                    newPosition++;
                    break;
                }
            }

            // Removing the chosen items from the working copy keeps phase two from picking them
            // again, since phase two starts its own addedItems set.
            for (AdItem item : result) {
                cachedItems.remove(item);
            }
        }

        // 固定广告位获取广告 未达上限时 按广告名称获取广告
        if (result.size() < 5) {
            Set addedItems = new HashSet<>();
            // Phase two fills up to five in total; result never grows past five because each phase
            // adds at most the shortfall it computed.
            int remaining = 5 - result.size();

            for (int j = 0; j < remaining; j++) {
                // Slot j reads the index built above; a missing slot gives null, which equals()
                // never matches, so that pass falls through to the fallbacks.
                String providerName = index.get(j);
                boolean added = false;

                // 首先尝试只按广告名称获取而不按位置获取
                for (AdItem item : cachedItems) {
                    String itemProviderName = item.getAdObject().getAdProviderName();
                    if (itemProviderName.equals(providerName) && !addedItems.contains(item)) {
                        result.add(item);
                        addedItems.add(item);
                        priorityMap.put(itemProviderName, newPosition);
                        // removeFromIndex runs before the put, with 10 as the bound also used by
                        // the last fallback loop; it receives the same map that later passes read.
                        pool.removeFromIndex(itemProviderName, index, newPosition, 10);
                        index.put(newPosition, itemProviderName);
                        newPosition++;
                        added = true;
                        break;
                    }
                }

                // 如果未找到，则尝试添加尚未出现过的广告名称的广告
                if (!added) {
                    // First fallback: take an item from any provider not yet in priorityMap,
                    // meaning neither listed nor picked earlier.
                    for (AdItem item : cachedItems) {
                        String itemProviderName = item.getAdObject().getAdProviderName();
                        if (!priorityMap.containsKey(itemProviderName) && !addedItems.contains(item)) {
                            result.add(item);
                            addedItems.add(item);
                            priorityMap.put(itemProviderName, newPosition);
                            index.put(newPosition, itemProviderName);
                            newPosition++;
                            added = true;
                            break;
                        }
                    }

                    // 如果仍然没有找到，尝试从前 10 个顺序位置上的广告名称中添加
                    if (!added) {
                        // Last fallback: scan index slots 0 to 9 in order and take the first
                        // unused item whose provider sits in one of them, so a provider with
                        // several cached items can supply more than one.
                        for (int k = 0; k < 10; k++) {
                            String fallbackProviderName = index.get(k);
                            boolean foundFallback = false;
                            for (AdItem item : cachedItems) {
                                String itemProviderName = item.getAdObject().getAdProviderName();
                                if (itemProviderName.equals(fallbackProviderName) && !addedItems.contains(item)) {
                                    result.add(item);
                                    addedItems.add(item);
                                    priorityMap.put(itemProviderName, newPosition);
                                    pool.removeFromIndex(itemProviderName, index, newPosition, 10);
                                    index.put(newPosition, itemProviderName);
                                    newPosition++;
                                    foundFallback = true;
                                    break;
                                }
                            }
                            if (foundFallback) break;
                        }
                    }
                }
            }
        }

        // Only the chosen items get an order value from nextOrder and are passed to addToPool, in
        // result order.
        for (AdItem item : result) {
            item.getAdObject().getExtra().order = pool.nextOrder();
            pool.addToPool(item);
        }

        if (AdManager.getInstance().getConfigManager().isDebug()) {
            String summary = "获取广告池广告数量: " + result.size() + " 剩余广告池广告数量: " + pool.getCount();

            for (AdItem item : result) {
                ad.data.AdItem ad = item.getAdObject();
                AdConfig config = ad.getAdSlot().adContentItem.content;
                String message = "取出可以使用的缓存池广告: " + ad.getAdProviderName() + " 类型: " + ad.getAdStyle() +
                        " 配置代码位: " + ad.getCodeId() +
                        " 实际请求代码位: " + ad.getPlacementId() +
                        " 阶数: " + config.priority +
                        " 广告竞价价格: " + ad.getEcpm() +
                        " 广告价格权重: " + ad.getEcpmRatio() +
                        " 广告排序价格: " + ad.getSortEcpm() +
                        " 广告保价: " + ad.getInsuredEcpm() +
                        " 广告尺寸: " + (item.isCountingDown() ? "竖版" : "横版") +
                        " 广告请求类型：" + AdTypeNames.typeLabel(config.adType) +
                        " 广告展示样式：" + AdTypeNames.styleLabel(config.style) +
                        " 时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(ad.getCreateTime()));
            }
        }
        // The returned list holds zero to five items, and it is empty when the cache copy is
        // empty.
        return result;
    }

    public static void removeIndexEntry(AdPool pool, String providerName, Map index, int currentPosition, int size) {
        // Does nothing when currentPosition is at or past size; e.g. 4 with size 10 proceeds,
        // while 10 returns at once.
        if (currentPosition >= size) {
            return;
        }

        // Removes only the first entry in the map's iteration order whose value equals
        // providerName; for a HashMap that order need not follow the keys.
        Iterator iterator = index.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (((String) entry.getValue()).equals(providerName)) {
                iterator.remove();
                break;
            }
        }
    }

    /**
     * 如果会话池达到其下限配置，则返回 true。
     */
    public static boolean isBelowLowerLimit(AdPool pool) {
        if (AdManager.getInstance().getConfigManager().isDebug()) {
            String message = "判断是否达到下限 移除超时之前广告池广告数量: " + pool.getCount() + " 配置下限: " + pool.getLowerLimit();
        }

        // 在检查之前刷新过期会话
        pool.removeExpired();

        if (AdManager.getInstance().getConfigManager().isDebug()) {
            String message = "判断是否达到下限 移除超时之后广告池广告数量: " + pool.getCount() + " 配置下限: " + pool.getLowerLimit();
        }

        // With a limit of 3, a count of 3 gives true and a count of 2 gives false.
        return pool.getCount() >= pool.getLowerLimit();
    }

}
