// Stand-in for the Ptg SDK's served ad: one plain material shown as a view, a splash or a full-screen dialog.
package com.torvalia.adsdk.lib.provider;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvalia.adsdk.lib.interf.NativeAdvertData;
import com.torvalia.adsdk.lib.interf.PtgInteractionAd;
import com.torvalia.adsdk.lib.interf.PtgNativeExpressAd;
import com.torvalia.adsdk.lib.interf.PtgRewardVideoAd;
import com.torvalia.adsdk.lib.interf.PtgSplashAd;

import stubs.common.PlainSplash;
import stubs.common.PlainViews;

class PlainPtgAd implements PtgNativeExpressAd, PtgInteractionAd, PtgRewardVideoAd, PtgSplashAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final NativeAdvertData data;
    private final ExtraInfo extraInfo = new ExtraInfo();
    private PtgNativeExpressAd.AdInteractionListener expressListener;
    private PtgInteractionAd.AdInteractionListener interactionListener;
    private RewardAdInteractionListener rewardListener;
    private PtgSplashAd.AdInteractionListener splashListener;
    private boolean shown;
    private boolean finished;

    PlainPtgAd(String slotId) {
        data = new NativeAdvertData("Ptg ad " + slotId);
    }

    @Override
    public NativeAdvertData getAdvertData() {
        return data;
    }

    @Override
    public void destroy() {
        finished = true;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void setExpressInteractionListener(PtgNativeExpressAd.AdInteractionListener listener) {
        expressListener = listener;
    }

    @Override
    public ExtraInfo getExtraInfo() {
        return extraInfo;
    }

    @Override
    public void render(View container) {
        if (expressListener == null) {
            return;
        }
        if (extraInfo.getClickViewList() != null) {
            for (View view : extraInfo.getClickViewList()) {
                view.setOnClickListener(v -> {
                    if (!finished) {
                        expressListener.onAdClicked();
                    }
                });
            }
        }
        expressListener.onRenderSuccess(container);
        Runnable show = () -> {
            if (!shown && !finished) {
                shown = true;
                expressListener.onAdShow();
            }
        };
        PlainViews.whenAttached(container, show);
    }

    @Override
    public void setAdInteractionListener(PtgInteractionAd.AdInteractionListener listener) {
        interactionListener = listener;
    }

    @Override
    public void showInteractionAd(Activity activity) {
        showDialog(activity, () -> {
            if (interactionListener != null) {
                interactionListener.onAdShow();
            }
        }, () -> {
            if (interactionListener != null) {
                interactionListener.onAdClicked();
            }
        }, () -> {
            if (interactionListener != null) {
                interactionListener.onAdDismiss();
            }
        });
    }

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        rewardListener = listener;
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        showDialog(activity, () -> {
            if (rewardListener != null) {
                rewardListener.onAdShow();
            }
        }, () -> {
            if (rewardListener != null) {
                rewardListener.onAdVideoBarClick();
            }
        }, () -> {
            if (rewardListener != null) {
                rewardListener.onVideoComplete();
                rewardListener.onRewardVerify(true, 1, "");
                rewardListener.onAdClose();
            }
        });
    }

    /** A full-screen dialog over the activity: a tap on it is the click, dismissing it is the close. */
    private void showDialog(Activity activity, Runnable onShow, Runnable onClick, Runnable onClose) {
        if (shown || finished || activity == null || activity.isFinishing()) {
            return;
        }
        shown = true;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = new TextView(activity);
        view.setText(data.getTitle());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        view.setOnClickListener(v -> onClick.run());
        dialog.setContentView(view);
        dialog.setOnShowListener(d -> onShow.run());
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
    }

    @Override
    public void setSplashInteractionListener(PtgSplashAd.AdInteractionListener listener) {
        splashListener = listener;
    }

    @Override
    public void showAd(ViewGroup container) {
        if (shown || finished) {
            return;
        }
        shown = true;
        PlainSplash.show(container, data.getTitle(), v -> {
            if (!finished && splashListener != null) {
                splashListener.onAdClicked();
            }
        }, v -> {
            if (!finished) {
                finished = true;
                if (splashListener != null) {
                    splashListener.onAdSkip();
                }
            }
        });
        if (splashListener != null) {
            splashListener.onAdShow();
        }
        handler.postDelayed(() -> {
            if (!finished) {
                finished = true;
                if (splashListener != null) {
                    splashListener.onAdTimeOver();
                }
            }
        }, 5000L);
    }
}
