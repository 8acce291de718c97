// Stand-in for Qumeng's SDK entry: keeps its configuration and serves plain ads for a slot.
package com.qumeng.advlib.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qumeng.advlib.core.AdRequestParam;
import com.qumeng.advlib.core.IMultiAdObject;
import com.qumeng.advlib.core.IMultiAdRequest;
import com.qumeng.advlib.core.QMConfig;

import java.util.ArrayList;
import java.util.List;

import stubs.common.PlainSplash;
import stubs.common.PlainViews;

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
        private boolean shown;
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
            PlainSplash.fill(root, getTitle(), "Close", v -> {
                if (!finished) {
                    listener.onObClicked();
                }
            }, v -> {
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
        public void bindFeedView(View container, List<View> clickViews, final FeedEventListener listener) {
            PlainViews.setOnClick(clickViews, v -> {
                if (!finished) {
                    listener.onObClicked();
                }
            });
            PlainViews.whenAttached(container, () -> {
                if (!finished && !shown) {
                    shown = true;
                    listener.onObShow();
                }
            });
        }

        @Override
        public void showSplashView(ViewGroup container, final SplashEventListener listener) {
            PlainSplash.show(container, "Qumeng ad " + slot, v -> {
                if (!finished) {
                    listener.onObClicked();
                }
            }, v -> {
                if (!finished) {
                    finished = true;
                    listener.onObSkip();
                }
            });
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
