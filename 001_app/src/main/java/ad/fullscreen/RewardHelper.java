/*
 * Static helpers around reward listeners. Only showRewardTip has a body; handleResponse,
 * onRewardGranted and onRewardClosed do nothing when called.
 */
package ad.fullscreen;

import androidx.annotation.CallSuper;

import com.evveza.common.toast.YYToast;

import ad.manager2.AdManager;
import ad.data.AdSession;

public final class RewardHelper {

    public static void handleResponse(RewardEventListener response, AdSession ad) {

    }

    /**
     * 展示一个通用的激励广告提示
     */
    @CallSuper
    public static void showRewardTip(RewardEventListener callback, boolean isInsert, boolean showToast) {
        // Only isInsert decides what happens here. When it is false, a toast asks the user to keep
        // watching because the required time was not reached; when it is true, nothing happens.
        // The callback and showToast arguments are not read.
        if (!isInsert) {
            YYToast.showToast(AdManager.getContext2(), "未达到时长无法获取奖励，请继续观看", 0, AdManager.isAdEnabled());
        }
    }

    public static void onRewardGranted(RewardEventListener callback) {

    }

    public static void onRewardClosed(RewardEventListener callback) {

    }
}
