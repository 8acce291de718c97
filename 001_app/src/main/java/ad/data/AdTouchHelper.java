/*
 * Static helpers for an ad session's touch and click handling. onAdViewClicked logs a close event
 * once per ad. setupTouchListeners puts one touch listener on each given view; it reports clicks
 * through AdEventReporter unless the press started inside a strip at the top of the view. The
 * other methods ignore the session and return fixed answers or do nothing.
 */
package ad.data;

import android.annotation.SuppressLint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.evveza.common.YYUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.sdk.ad.report.AdEventReporter;
import app.ad.util.AdUtils;

/**
 * 封装广告触控与点击相关方法。
 */
public final class AdTouchHelper {

    public static void onAdViewClicked(AdSession adSession,
                                       View adView) {
        // Only closeable sessions are considered. The closeDialogShown flag in the ad's shared
        // extra limits the close report to once per ad.
        if (adSession.isCloseable()) {
            if (!adSession.getAdObject().getExtra().closeDialogShown) {
                adSession.getAdObject().getExtra().closeDialogShown = true;
                AdEventReporter.logClose(adSession);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public static void setupTouchListeners(@NonNull AdSession adSession,
                                           List<View> views,
                                           int topCodeIdHeightDp) {
        // Nothing is installed when the session turns touch off or the strip height is zero. A
        // negative height gets past this check, but the positive-height test below then never
        // marks a press as inside the strip.
        if (!adSession.isTouchEnabled() || topCodeIdHeightDp == 0) {
            return;
        }

        // The dp height is converted to pixels once, and every listener reuses that value.
        int height = YYUtils.dp2px(topCodeIdHeightDp);
        // This state is shared by every view in the list. A press in the top space on any view
        // suppresses the click report for that gesture, and each new press resets the flag.
        final AtomicBoolean isDownTopSpace = new AtomicBoolean(false);
        // The cached size is shared by all views. It is filled on the first press with a non-zero
        // size, so later presses on other views use that first measured width.
        final AtomicInteger viewWidth = new AtomicInteger();
        final AtomicInteger viewHeight = new AtomicInteger();

        for (final View view : views) {
            view.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Size is read from the view on the first press
                    if (viewWidth.get() == 0 || viewHeight.get() == 0) {
                        viewWidth.set(view.getWidth());
                        viewHeight.set(view.getHeight());
                    }

                    // Presses inside the top space are not reported as clicks
                    RectF rect = new RectF(0, 0, viewWidth.get(), height);
                    isDownTopSpace.set(false);
                    if (topCodeIdHeightDp > 0
                            && rect.contains(event.getX(), event.getY())) {
                        isDownTopSpace.set(true);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        && !isDownTopSpace.get()
                        && AdUtils.isTouchInside(view, event)
                        && !adSession.getAdObject().getAdSlot().forbidEventAnalysis) {
                    // A click is logged only if the release lands inside the view, the press did
                    // not start in the strip, and the slot allows event analysis.
                    AdEventReporter.logClick(adSession);
                }
                // Returning false leaves the event unconsumed, so the view's own click and scroll
                // handling still runs.
                return false;
            });
        }
    }

    /**
     * These fixed answers ignore the session: touch and rendering always report true, and the
     * other capabilities report false.
     */
    public static boolean isTouchEnabled(AdSession adSession) {
        return true;
    }

    public static boolean isInteractive(AdSession adSession) {
        return false;
    }

    public static boolean isSkippable(AdSession adSession) {
        return false;
    }

    public static boolean isCloseVisible(AdSession adSession) {
        return false;
    }

    public static boolean isAutoStart(AdSession adSession) {
        return false;
    }

    // Optional lifecycle hooks
    public static void onShowStart(AdSession adSession) {
        // No-op by default
    }
    public static void onShowEnd(AdSession adSession) {
        // No-op by default
    }
    public static void onPauseAd(AdSession adSession) {
        // No-op by default
    }

    public static boolean isRenderable(AdSession adSession) {
        return true;
    }
}
