// Stand-in for Galtedor's splash: loads a plain splash for the code id, shown in the app's container with a countdown.
package com.galtedor.adsdk.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import stubs.common.PlainSplash;

public class SplashAd {
    private static final long DURATION = 5000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String codeId;
    private final SplashAdListener listener;
    private boolean loaded;
    private boolean finished;
    private int settledPrice;

    public SplashAd(Context context, String codeId, SplashAdListener listener) {
        this.codeId = codeId;
        this.listener = listener;
    }

    public void loadAdOnly() {
        handler.post(() -> {
            if (finished) {
                return;
            }
            if (codeId == null || codeId.isEmpty()) {
                listener.onADError(-1);
                return;
            }
            loaded = true;
            listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000L);
        });
    }

    public int getEcpm() {
        return 0;
    }

    public void showAd(ViewGroup container) {
        if (!loaded || finished) {
            listener.onNoAD();
            return;
        }
        PlainSplash.show(container, "Galtedor ad " + codeId, v -> {
            if (!finished) {
                listener.onADClicked();
            }
        }, v -> dismiss());
        listener.onADPresent();
        tick(DURATION);
    }

    private void tick(final long left) {
        if (finished) {
            return;
        }
        if (left <= 0) {
            dismiss();
            return;
        }
        listener.onADTick(left);
        handler.postDelayed(() -> tick(left - 1000L), 1000L);
    }

    private void dismiss() {
        if (!finished) {
            finished = true;
            listener.onADDismissed();
        }
    }

    public void sendWinNotification(int price) {
        settledPrice = price;
    }

    public void sendLossNotification(int price, int reason) {
        settledPrice = price;
    }

    public void destroy() {
        finished = true;
        handler.removeCallbacksAndMessages(null);
    }

    public interface SplashAdListener {
        void onADLoaded(long expireTimestamp);

        void onADPresent();

        void onADClicked();

        void onADTick(long millisUntilFinished);

        void onADDismissed();

        void onNoAD();

        void onADError(int code);
    }
}
