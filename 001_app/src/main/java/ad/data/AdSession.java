package ad.data;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.List;

import app.config.store.bidding.BidResult;

/**
 * Represents a rendered ad.  This interface describes what the
 * client needs from an ad implementation.
 */
public interface AdSession {
    void attachView(View adView);

    boolean isClosed();

    /**
     * The event id is reported together with sofar, extra and the bidding result for this ad.
     */
    void reportEvent(int eventId, int sofar, String extra, BidResult bidResult);

    /** Whether the session can be closed by user. */
    boolean isCloseable();

    /** Exposes the ad object. */
    AdItem getAdObject();

    void onAdLoad();

    boolean isResumed();
    void pause();
    void resume();
    int getShowCount();

    void notifyClick();

    void notifyShow();

    boolean isClicked();

    boolean isInvalidated();


    int getSourceType();
    boolean isTouchEnabled();

    void onAdClose();
    void setCountDown(int countDown);
    boolean isCountingDown();
    void startCountDown();
    void stopCountDown();
    boolean isShowing();
    /**
     * Touch handling is bound to every view in the list, so the list must not be null.
     */
    @SuppressLint("ClickableViewAccessibility")
    void bindTouchListeners(@NonNull List<View> list, int height);
    boolean isValid();
    void destroy();
}
