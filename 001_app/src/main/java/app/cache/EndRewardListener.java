/*
 * Adapts ad load state callbacks for the final-chapter preload. It keeps the controller and the
 * caller's `IntCallback`, and on reset hands the callback to `onEndRewardLoaded`.
 */
package app.cache;

import ad.fullscreen.AdHelper;
import ad.fullscreen.AdStateCallback;
import ad.fullscreen.IntCallback;

/**
 * 广告预加载完成后的回调适配器
 * 用于处理终章时的预加载逻辑
 */
public final class EndRewardListener implements AdStateCallback {

    public final EndDialogController controller;
    public final IntCallback listener;

    public EndRewardListener(EndDialogController controller, IntCallback listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public void onStateChanged() {
        // Passes itself to `AdHelper.dispatch` instead of handling the change directly.
        AdHelper.dispatch(this);
    }

    @Override
    public final void onStateReset() {
        // The load-completed decision in the controller starts here.
        controller.onEndRewardLoaded(listener);
    }
}
