package core.app.base.config;

import core.common.util.user.state.AppState;
import shared.video.data.unlock.UnlockUtil;

/**
 * What lifts the one-a-day unlock of paid episodes: a subscription, or an unlock the user already
 * made today.
 */
public class FeatureFlags {

    public static boolean isEnabled() {
        return UnlockUtil.isSubscribed();
    }

    public static boolean isEnabledFor(AppState state) {
        return UnlockUtil.isUnlockedToday(state.getUserId());
    }
}
