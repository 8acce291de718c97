// Stand-in for the Honor ads SDK: the plain ad served for a slot (picture-text, reward or splash), a title and a blank image.
package com.hihonor.adsdk.base;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.hihonor.adsdk.base.api.feed.PictureTextExpressAd;
import com.hihonor.adsdk.base.api.reward.RewardExpressAd;
import com.hihonor.adsdk.base.api.reward.RewardItem;
import com.hihonor.adsdk.base.api.splash.SplashExpressAd;
import com.hihonor.adsdk.base.callback.AdListener;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import stubs.common.PlainViews;

public class PlainExpressAd implements PictureTextExpressAd, RewardExpressAd, SplashExpressAd {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final int SPLASH_SECONDS = 5;

    private final Context context;
    private final AdSlot slot;
    private final int index;
    private final String requestId = UUID.randomUUID().toString();
    private AdListener listener;
    private View expressView;
    private boolean impressed;
    private boolean released;
    private boolean shown;

    public PlainExpressAd(Context context, AdSlot slot, int index) {
        this.context = context != null ? context : currentApplication();
        this.slot = slot;
        this.index = index;
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String getRequestId() {
        return requestId;
    }

    @Override
    public long getEcpm() {
        return 0;
    }

    @Override
    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void release() {
        released = true;
        expressView = null;
    }

    public void reportImpression() {
        if (impressed || released) {
            return;
        }
        impressed = true;
        if (listener != null) {
            listener.onAdImpression();
        }
    }

    public void reportClick() {
        if (!released && listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public String getTitle() {
        return "Ad " + slot.getSlotId() + " #" + (index + 1);
    }

    @Override
    public String getBrand() {
        return getTitle();
    }

    @Override
    public String getLogo() {
        return "";
    }

    @Override
    public List<String> getImages() {
        List<String> images = new ArrayList<>();
        images.add("");
        return images;
    }

    @Override
    public String getCoverUrl() {
        return "";
    }

    @Override
    public String getButtonText() {
        return "Open";
    }

    @Override
    public int getImgWidth() {
        return 690;
    }

    @Override
    public int getImgHeight() {
        return 388;
    }

    @Override
    public boolean hasVideo() {
        return false;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public CustomVideo getCustomVideo() {
        return null;
    }

    @Override
    public String getDeveloperName() {
        return "";
    }

    @Override
    public String getAppVersion() {
        return "";
    }

    @Override
    public String getAppPackage() {
        return "";
    }

    @Override
    public String getPermissionsUrl() {
        return "";
    }

    @Override
    public String getPrivacyAgreementUrl() {
        return "";
    }

    @Override
    public String getIntroUrl() {
        return "";
    }

    @Override
    public void show(Activity activity, final RewardAdStatusListener statusListener) {
        if (shown || released) {
            return;
        }
        shown = true;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (statusListener != null) {
                    statusListener.onRewardAdOpened();
                }
                reportImpression();
                if (statusListener != null) {
                    statusListener.onRewarded(new RewardItem(slot.getSlotId(), 1));
                    statusListener.onRewardAdClosed();
                }
            }
        });
    }

    @Override
    public View getExpressAdView() {
        if (expressView == null && context != null && !released) {
            expressView = new FrameLayout(context);
            expressView.setContentDescription(getTitle());
            expressView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportClick();
                }
            });
            PlainViews.onAttach(expressView, () -> {
                reportImpression();
                countDown(SPLASH_SECONDS);
            });
        }
        return expressView;
    }

    private void countDown(final int seconds) {
        MAIN.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (released) {
                    return;
                }
                if (seconds <= 1) {
                    if (listener != null) {
                        listener.onAdSkip(0);
                    }
                } else {
                    countDown(seconds - 1);
                }
            }
        }, 1000L);
    }
}
