package ad.sdk.core.unit.data;

import android.view.View;

import java.util.List;

import ad.data.AdSession;
import ad.data.AdTouchHelper;

/**
 * Shared answers for ad sessions that keep no state of their own for these questions.
 */
public final class AdSessionDefaults {

    private AdSessionDefaults() {
    }

    public static boolean isExpired(AdSession session) {
        return !session.isValid();
    }

    public static boolean isCacheable(AdSession session) {
        return session.isValid() && !session.isClosed() && session.getShowCount() == 0;
    }

    public static boolean isBidding(AdSession session) {
        return session.getAdObject() != null && session.getAdObject().getAdSlot().adContentItem.content.biddingType == 1;
    }

    public static boolean isPreloaded(AdSession session) {
        return session.getAdObject() != null && session.getAdObject().getCreateTime() > 0 && session.getShowCount() == 0;
    }

    public static boolean isShown(AdSession session) {
        return session.getShowCount() > 0;
    }

    public static void bindTouchListeners(AdSession session, List<View> views, int topHeightDp) {
        AdTouchHelper.setupTouchListeners(session, views, topHeightDp);
    }

    public static void onViewBound(AdSession session, View view) {
        session.attachView(view);
        AdTouchHelper.onShowStart(session);
    }

    public static void pause(AdSession session) {
        AdTouchHelper.onPauseAd(session);
    }

    public static void resume(AdSession session) {
        AdTouchHelper.onShowStart(session);
    }

    public static void release(AdSession session) {
        AdTouchHelper.onShowEnd(session);
        session.destroy();
    }
}
