/*
 * Answers questions about reward-video ad sites and builds `RewardVideoAd2` requests for loading
 * and showing them. Each site query looks up the site's `BaseAdManager` in `AdProviderRegistry`.
 * When no manager or valid config exists, it falls back to a fixed value (0, 20 or -1). View
 * counts and the ad-free end time come from `AdKvStore`. The single instance is created eagerly
 * and shared through `getInstance`.
 */
package app.cache;

import android.app.Activity;

import ad.fullscreen.AdStateCallback;
import ad.manager.AdProviderRegistry;
import ad.manager.BaseAdManager;
import ad.sdk.RewardVideoAd2;
import ad.store.AdKvStore;
import app.reward.model.UserPromptRecord;

public class AdRewardController {
    private static final String TAG = "AdRewardController";
    /**
     * Public, non-final static field; `getInstance` returns whatever it currently holds.
     */
    public static AdRewardController INSTANCE = new AdRewardController();

    private AdRewardController() {
    }

    public static AdRewardController getInstance() {
        return INSTANCE;
    }

    /**
     * 未配置次数上限或观看次数未达上限时可展示
     */
    public boolean canShowReward(int siteId) {
        // A result of 0 (no provider or no valid config) means no limit, so the check below passes
        // regardless of the stored count. For example, with maxCount 3, a stored count of 2 allows
        // showing and a count of 3 does not.
        int maxCount = getMaxCount(siteId);
        UserPromptRecord rewardVideoViewTimes = AdKvStore.getRewardVideoViewTimes(siteId);
        return maxCount == 0 || rewardVideoViewTimes.getTimes() < maxCount;
    }

    /**
     * The site has a valid config and its view count is under the limit.
     */
    public boolean isRewardEnabled(int siteId) {
        // Short-circuits, so the stored view count is read only when the site has a valid config.
        return isSiteEnabled(siteId) && canShowReward(siteId);
    }

    public RewardVideoAd2 createRequest(int siteId, int bookId, int chapterId, int uReadTime, String extra) {
        // The constructor takes extra before uReadTime, which is the reverse of this method's
        // parameter order.
        RewardVideoAd2 rewardVideoAd2 = new RewardVideoAd2(siteId, bookId, chapterId, extra, uReadTime);
        return rewardVideoAd2;
    }

    /**
     * 判断当前广告位是否有可用配置
     * @param siteId 广告位ID
     * @return 是否有可用配置
     */
    public boolean isSiteEnabled(int siteId) {
        BaseAdManager manager = AdProviderRegistry.getInstance().getProvider(siteId);
        return manager != null && manager.hasAnyValidConfig();
    }

    /**
     * 获取指定广告位的最大观看次数
     * @param siteId 广告位ID
     * @return 最大观看次数，没有配置时返回 0
     */
    public int getMaxCount(int siteId) {
        BaseAdManager manager = AdProviderRegistry.getInstance().getProvider(siteId);
        if (manager == null || !manager.hasAnyValidConfig()) {
            return 0;
        }
        // Reads the view limit from the active config's `times`; `canShowReward` treats 0 as
        // unlimited.
        return manager.getActiveConfig().config.times;
    }

    public int getLimitInterval(int siteId) {
        BaseAdManager manager = AdProviderRegistry.getInstance().getProvider(siteId);
        if (manager == null || !manager.hasAnyValidConfig()) {
            // Falls back to an interval of 20 when the site has no provider or valid config.
            return 20;
        }
        return manager.getActiveConfig().getPageInterval();
    }

    /**
     * 获取当前广告池中的最高单价，若无任何配置，则返回 -1
     */
    public int getMaxPrice() {
        // Always queries provider 667, whatever site the caller is interested in.
        BaseAdManager manager = AdProviderRegistry.getInstance().getProvider(667);
        if (manager == null) {
            return -1;
        }
        // Uses the eCPM of provider 667's default ad object; returns -1 when there is no default
        // ad, so any configured site price of 0 or more beats it in `hasHigherPriceAd`.
        return manager.getDefaultAd() != null ? manager.getDefaultAd().getAdObject().getEcpm() : -1;
    }

    /**
     * 获取指定广告位的单价，若无配置，则返回 0
     */
    public int getSitePrice(int siteId) {
        BaseAdManager manager = AdProviderRegistry.getInstance().getProvider(siteId);
        if (manager == null || !manager.hasAnyValidConfig()) {
            return 0;
        }
        // Returns 0 when unconfigured. A pool price of -1 against this 0 gives no "higher price"
        // result.
        return manager.getActiveConfig().getPrice();
    }

    public int getSiteLevel() {
        BaseAdManager manager = AdProviderRegistry.getInstance().getProvider(667);
        if (manager == null) {
            return 0;
        }
        // Reports provider 667's ad source type, or 0 when that provider is absent.
        return manager.getAdSourceType();
    }

    /**
     * 是否仍在激励视频获得的免广告时间内
     * @return true 免广告 false 广告
     * */
    public boolean isAdFreeActive() {
        long rewardVideoViewTime = AdKvStore.getRewardVideoViewTime();
        // The stored value is an end timestamp in milliseconds. For example, if it holds now +
        // 60000, ad-free mode stays active for another minute.
        return System.currentTimeMillis() < rewardVideoViewTime;
    }

    /**
     * 展示激励视频
     *
     * @param activity      用于请求数据
     * @param siteId        广告平台位置id
     */
    public void showReward(Activity activity, int bookId, int chapterId, int siteId) {
        // Builds the request with a read time of 0 and an empty extra string, then hands it the
        // activity through `setActivity`.
        RewardVideoAd2 rewardVideoAd2 = createRequest(siteId, bookId, chapterId, 0, "");
        rewardVideoAd2.setActivity(activity);
    }

    /**
     * 广告位有有效配置且未超过次数限制时展示激励视频
     */
    public void showRewardIfNeeded(Activity activity, int siteId) {
        // Both checks must pass: the site has a valid config, and the view count is still under
        // the limit.
        if(AdRewardController.getInstance().isSiteEnabled(siteId)) {
            if(AdRewardController.getInstance().canShowReward(siteId)) {
                // Book and chapter IDs are passed as 0 because this entry point has none.
                AdRewardController.getInstance().showReward(activity, 0, 0, siteId);
            }
        }
    }

    /**
     * 满足展示次数条件时展示激励视频
     * @param bookId    图书ID
     * @param chapterId 章节ID
     */
    public void showRewardIfAvailable(Activity activity, int bookId, int chapterId, int siteId) {
        // Only the view limit is checked here, not `isSiteEnabled`. An unconfigured site has a
        // limit of 0, so it still passes this check.
        if (!AdRewardController.getInstance().canShowReward(siteId)) {
            return;
        }
        showReward(activity, bookId, chapterId, siteId);
    }

    /**
     * 加载激励视频
     *
     * @param activity      用于请求数据
     * @param siteId        广告位ID
     */
    public void loadReward(Activity activity, int siteId, int bookId, int chapterId) {
        // Delegates with a read time of 0, an empty extra string and no load listener.
        loadRewardWithListener(activity, siteId, bookId, chapterId, 0, "", null);
    }

    /**
     * 加载激励视频
     *
     * @param activity      用于请求数据
     */
    public void loadRewardWithListener(Activity activity, int siteId, int bookId, int chapterId, int uReadTime, String extra,
                                       AdStateCallback listener) {
        RewardVideoAd2 rewardVideoAd2 = createRequest(siteId, bookId, chapterId, uReadTime, extra);
        // Unlike `showReward`, forces preloading and attaches the activity through `bindActivity`;
        // the listener may be null.
        rewardVideoAd2.setLoadListener(listener).setForcePreLoad(true)
                .bindActivity(activity);
    }

    /**
     * 加载激励视频
     *
     * @param activity      用于请求数据
     * @param siteId        广告位ID
     */
    public void loadRewardWithCallback(Activity activity, int siteId, int bookId, int chapterId,
                                       AdStateCallback loadStateListener) {
       loadRewardWithListener(activity, siteId, bookId, chapterId, 0, "", loadStateListener);
    }

}
