// Stand-in for JD's splash: renders a plain splash view for the slot with a skip countdown.
package com.jd.ad.sdk.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jd.ad.sdk.dl.model.JADExtra;
import com.jd.ad.sdk.dl.model.JADSlot;

import stubs.common.PlainSplash;
import stubs.common.PlainViews;

public class JADSplash {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context activity;
    private final JADSlot slot;
    private JADExtra extra = new JADExtra(0);
    private JADSplashListener listener;
    private boolean closed;

    public JADSplash(Context activity, JADSlot slot) {
        this.activity = activity;
        this.slot = slot;
    }

    public void loadAd(final JADSplashListener listener) {
        this.listener = listener;
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            if (slot == null || slot.getSlotID() == null || slot.getSlotID().isEmpty()) {
                listener.onLoadFailure(-1, "slot id is empty");
                return;
            }
            listener.onLoadSuccess();
            listener.onRenderSuccess(buildView());
        });
    }

    private View buildView() {
        FrameLayout root = new FrameLayout(activity);
        final TextView skip = PlainSplash.fill(root, "JD ad " + slot.getSlotID(), null, v -> {
            if (!closed) {
                listener.onClick();
            }
        }, v -> close());
        skip.setVisibility(slot.isSkipButtonHidden() ? View.GONE : View.VISIBLE);
        PlainViews.onAttach(root, () -> {
            listener.onExposure();
            countDown(skip, Math.max(1, slot.getSkipTime()));
        });
        return root;
    }

    private void countDown(final TextView skip, final int seconds) {
        if (closed) {
            return;
        }
        if (seconds <= 0) {
            close();
            return;
        }
        skip.setText("Skip " + seconds);
        handler.postDelayed(() -> countDown(skip, seconds - 1), 1000L);
    }

    private void close() {
        if (!closed) {
            closed = true;
            listener.onClose();
        }
    }

    public JADExtra getJADExtra() {
        return extra;
    }

    public void destroy() {
        closed = true;
        handler.removeCallbacksAndMessages(null);
    }
}
