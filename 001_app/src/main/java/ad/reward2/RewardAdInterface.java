package ad.reward2;

import android.app.Activity;
import android.view.View;

import ad.data.AdItem;
import ad.data.AdSession;

/**
 * Reward ad interface / 激励广告接口
 */
public interface RewardAdInterface extends AdSession {
    /**
     * Check if reward ad is ready to display
     * <p>
     * 检查激励广告是否可显示
     *
     * @return true if ad ready / true表示广告可用
     */
    boolean isReady2();

    /**
     * Load reward ad
     * <p>
     * 加载激励广告
     *
     * @param activity Activity context / Activity上下文
     * @param listener Ad event listener / 广告事件监听器
     */
    void loadReward(Activity activity, RewardListener listener);

    /**
     * RewardAdObject routes this to RewardHelper.handleReward, which does nothing by default.
     */
    @Override
    void startCountDown();

    boolean isExpired();

    boolean isCacheable();

    boolean isPreloaded();

    boolean isShown();

    AdItem getAdItem();

    void onViewBound(View view);

    void release();
}
