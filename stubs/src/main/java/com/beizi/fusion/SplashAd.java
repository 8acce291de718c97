// Stand-in for BeiZi's splash: loads a plain splash for the slot and shows it in the app's container with a countdown.
package com.beizi.fusion;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SplashAd {
    private static final long DURATION = 5000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placeId;
    private final AdListener listener;
    private final long timeout;
    private boolean loaded;
    private boolean finished;

    public SplashAd(Context context, View skipView, String placeId, AdListener listener, long timeout) {
        this.placeId = placeId;
        this.listener = listener;
        this.timeout = timeout;
    }

    public void loadAd(int widthDp, int heightDp) {
        handler.post(() -> {
            if (finished) {
                return;
            }
            if (placeId == null || placeId.isEmpty()) {
                listener.onAdFailedToLoad(-1);
                return;
            }
            loaded = true;
            listener.onAdLoaded();
        });
    }

    public int getECPM() {
        return 0;
    }

    public void show(ViewGroup container) {
        if (!loaded || finished) {
            return;
        }
        Context context = container.getContext();
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.DKGRAY);
        TextView title = new TextView(context);
        title.setText("BeiZi ad " + placeId);
        title.setTextColor(Color.WHITE);
        title.setGravity(Gravity.CENTER);
        root.addView(title, new FrameLayout.LayoutParams(-1, -1));
        TextView skip = new TextView(context);
        skip.setText("Skip");
        skip.setTextColor(Color.WHITE);
        skip.setPadding(24, 12, 24, 12);
        root.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        title.setOnClickListener(v -> {
            if (!finished) {
                listener.onAdClicked();
            }
        });
        skip.setOnClickListener(v -> close());
        container.removeAllViews();
        container.addView(root, new ViewGroup.LayoutParams(-1, -1));
        listener.onAdShown();
        tick(DURATION);
    }

    private void tick(final long left) {
        if (finished) {
            return;
        }
        if (left <= 0) {
            close();
            return;
        }
        listener.onAdTick(left);
        handler.postDelayed(() -> tick(left - 1000L), 1000L);
    }

    private void close() {
        if (!finished) {
            finished = true;
            listener.onAdClosed();
        }
    }

    public void cancel(Context context) {
        finished = true;
        handler.removeCallbacksAndMessages(null);
    }
}
