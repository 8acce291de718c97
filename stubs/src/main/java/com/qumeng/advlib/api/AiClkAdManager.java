// Stand-in for Qumeng's SDK entry: keeps its configuration and serves plain ads for a slot.
package com.qumeng.advlib.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qumeng.advlib.core.AdRequestParam;
import com.qumeng.advlib.core.IMultiAdObject;
import com.qumeng.advlib.core.IMultiAdRequest;
import com.qumeng.advlib.core.QMConfig;

import java.util.ArrayList;
import java.util.List;

public class AiClkAdManager {
    private static final AiClkAdManager INSTANCE = new AiClkAdManager();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private QMConfig config;

    public static AiClkAdManager getInstance() {
        return INSTANCE;
    }

    public void init(QMConfig config) {
        this.config = config;
    }

    public IMultiAdRequest createAdRequest() {
        return param -> MAIN.post(() -> {
            AdRequestParam.ADLoadListener listener = param.getAdLoadListener();
            if (listener == null) {
                return;
            }
            String slot = param.getAdslotID();
            if (slot == null || slot.isEmpty()) {
                listener.onAdFailed("slot id is empty");
                return;
            }
            listener.onADLoaded(new PlainAd(slot));
        });
    }

    static class PlainAd implements IMultiAdObject {
        private final String slot;
        private boolean finished;
        private int winPrice;

        PlainAd(String slot) {
            this.slot = slot;
        }

        @Override
        public int getECPM() {
            return 0;
        }

        @Override
        public int getMaterialType() {
            return 1;
        }

        @Override
        public int getInteractionType() {
            return 1;
        }

        @Override
        public String getTitle() {
            return "Qumeng ad " + slot;
        }

        @Override
        public String getDesc() {
            return "Slot " + slot;
        }

        @Override
        public String getIconUrl() {
            return "";
        }

        @Override
        public List<String> getImageUrls() {
            return new ArrayList<>();
        }

        @Override
        public void showRewardVideo(Activity activity, final RewardEventListener listener) {
            final ViewGroup content = activity.findViewById(android.R.id.content);
            final FrameLayout root = new FrameLayout(activity);
            root.setBackgroundColor(Color.DKGRAY);
            TextView title = new TextView(activity);
            title.setText(getTitle());
            title.setTextColor(Color.WHITE);
            title.setGravity(Gravity.CENTER);
            root.addView(title, new FrameLayout.LayoutParams(-1, -1));
            TextView close = new TextView(activity);
            close.setText("Close");
            close.setTextColor(Color.WHITE);
            close.setPadding(24, 12, 24, 12);
            root.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
            title.setOnClickListener(v -> {
                if (!finished) {
                    listener.onObClicked();
                }
            });
            close.setOnClickListener(v -> {
                finished = true;
                content.removeView(root);
                listener.onObClose();
            });
            content.addView(root, new ViewGroup.LayoutParams(-1, -1));
            listener.onObShow();
            MAIN.postDelayed(() -> {
                if (!finished) {
                    listener.onReward();
                }
            }, 5000L);
        }

        @Override
        public void showSplashView(ViewGroup container, final SplashEventListener listener) {
            Context context = container.getContext();
            FrameLayout root = new FrameLayout(context);
            root.setBackgroundColor(Color.DKGRAY);
            TextView title = new TextView(context);
            title.setText("Qumeng ad " + slot);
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
                    listener.onObClicked();
                }
            });
            skip.setOnClickListener(v -> {
                if (!finished) {
                    finished = true;
                    listener.onObSkip();
                }
            });
            container.removeAllViews();
            container.addView(root, new ViewGroup.LayoutParams(-1, -1));
            listener.onObShow();
            MAIN.postDelayed(() -> {
                if (!finished) {
                    finished = true;
                    listener.onObTimeOver();
                }
            }, 5000L);
        }

        @Override
        public void winNotice(int price) {
            winPrice = price;
        }

        @Override
        public void lossNotice(int price, String reason, String winner) {
            winPrice = price;
        }

        @Override
        public void destroy() {
            finished = true;
        }
    }
}
