/*
 * Dialog that shows a coin amount and offers a rewarded video. Tapping the button builds a
 * RewardVideoAd2 and attaches it to the hosting Activity. When that ad closes with a reward, the
 * dialog records it, dismisses itself and tells the RewardCallback. Events are tracked on
 * construction, on the button tap, on reward, and on any dismissal without a reward. showPacketTip
 * is the static entry point: it sets the callback before showing the dialog.
 */
package zd.z1.z8.zm.zn.u.p.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.common.util.ScreenUtils;

import java.util.HashMap;

import ad.sdk.RewardVideoAd2;
import ad.fullscreen.RewardEventListener;
import ad.fullscreen.RewardHelper;
import ad.data.AdSession;
import app.ad.request.AdRequest;
import app.ad.util.AdKeyBuilder;
import app.reader.core.stat.event.EventTracker;
import app.reader.exchange.ReadSettingManager;
import app.core.report.reward.RewardReporter;

public class ReadPacketTipDialog extends Dialog {
    public Context context;
    public int packetId;
    public int bookId;
    public int chapterId;
    public String trace;
    public int coinAmount;
    public RewardVideoAd2 rewardVideoAd;
    /**
     * Set from the ad's close result, and read by dismiss to decide whether to track the no-reward
     * event.
     */
    public boolean rewarded = false;


    /**
     * Called from onAdClose with the reward result. It may be null.
     */
    public RewardCallback rewardListener;


    public ReadPacketTipDialog(@NonNull Context context, int packetId, int coinAmount,
                               int bookId, int chapterId, String trace) {
        super(context, R.style.dialog);
        this.context = context;
        this.packetId = packetId;
        this.coinAmount = coinAmount;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.trace = trace;
        setCancelable(true);
        // The back key can close the dialog, but touching outside it cannot.
        setCanceledOnTouchOutside(false);

        setContentView(R.layout.dialog_read_packet_tip);
        initViews();

        HashMap<String, String> props = new HashMap<>();
        // The show event is tracked here, when the dialog is constructed, rather than when show()
        // is called.
        EventTracker.getInstance().track("12-36-2", "show",
                EventTracker.getInstance().buildParams(0, trace, props));
    }

    /**
     * Each call builds a new ad and listener and replaces the previous rewardVideoAd.
     */
    private RewardVideoAd2 loadRewardAd() {
        String key = AdKeyBuilder.build(bookId, chapterId, packetId, 16, 0);
        this.rewardVideoAd = new RewardVideoAd2(44, bookId, chapterId, key);
        rewardVideoAd.setHandleListener(new RewardEventListener() {
            @Override
            public void onAdClose(boolean hasReward, boolean isInsert) {
                // Inside the listener, this refers to the listener instance, not the dialog, so
                // the RewardHelper calls receive the listener.
                RewardHelper.showRewardTip(this, hasReward, isInsert);
                // Set before dismiss() so that dismiss sees the reward and skips the no-reward
                // event.
                rewarded = hasReward;
                if (hasReward) {
                    dismiss();
                }

                // The callback runs whether or not a reward was earned. When no reward was earned,
                // the dialog stays open.
                if(rewardListener != null) {
                    rewardListener.onClosed(hasReward);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onReward(Context context, AdRequest adSlot) {
                HashMap<String, String> props = new HashMap<>();
                EventTracker.getInstance().track("12-36-4", "show",
                        EventTracker.getInstance().buildParams(0, trace, props));

                // The "12-36-4" event and the report happen in onReward, which is separate from
                // the close handling in onAdClose.
                RewardReporter.report();
            }

            @Override
            public void onAdExposed() {
                RewardHelper.onRewardGranted(this);
            }

            @Override
            public void onAdDismiss() {
                RewardHelper.onRewardClosed(this);
            }

            @Override
            public void onAdLoaded(AdSession ads) {
                RewardHelper.handleResponse(this, ads);
            }
        });
        return this.rewardVideoAd;
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void onContainerClick(View v) {
        showRewardAd();
    }

    private void showRewardAd() {
        // When the context is not an Activity, tapping does nothing: no ad is created and no click
        // is tracked.
        if (context instanceof Activity) {
            HashMap<String, String> props = new HashMap<>();
            EventTracker.getInstance().track("12-36-2", "click",
                    EventTracker.getInstance().buildParams(0, trace, props));

            this.rewardVideoAd = loadRewardAd();
            rewardVideoAd.attachActivity((Activity) context);
        }
    }

    public static void showPacketTip(final Context context, final int packetId, final int coinAmount,
                                     final int bookId, final int chapterId, final String trace,
                                     final RewardCallback callback) {
        ReadPacketTipDialog dialog = new ReadPacketTipDialog(context, packetId, coinAmount,
                bookId, chapterId, trace);
        dialog.rewardListener = callback;

        dialog.show();
    }

    @Override
    public void dismiss() {
        // Every dismissal without a reward is tracked, including the close button and the back
        // key.
        if (!this.rewarded) {
            HashMap<String, String> props = new HashMap<>();
            EventTracker.getInstance().track("12-36-3", "click",
                    EventTracker.getInstance().buildParams(0, trace, props));
        }

        // Exceptions from the base dismiss are caught and printed, so closing never throws to the
        // caller.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getWindow() != null) {
            Window window = getWindow();
            // A transparent background lets the layout's own shape show. The window is then fixed
            // at 260 by 270 dp, converted to pixels for the current screen.
            window.setBackgroundDrawable(new ColorDrawable(0));

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ScreenUtils.dpToPxInt(getContext(), 260);
            layoutParams.height = ScreenUtils.dpToPxInt(getContext(), 270);
            window.setAttributes(layoutParams);
        }
    }

    public boolean isNightMode() {
        // When no read settings are available, the dialog uses the day appearance.
        ReadSettingInfo readSettingInfo = ReadSettingManager.getInstance().getSettingInfo();
        if (readSettingInfo != null) {
            return readSettingInfo.isNight();

        }
        return false;
    }

    @SuppressLint("SetTextI18n")
    public void initViews() {
        findViewById(com.beizi.ad.R.id.iv_close).setOnClickListener(this::onCloseClick);
        findViewById(R.id.btn_container).setOnClickListener(this::onContainerClick);

        TextView tv = findViewById(R.id.tv_coin_desc);
        // For example, a coinAmount of 50 gives "+50金币".
        tv.setText("+" + coinAmount + "金币");

        // The night cover is shown or hidden to match the read setting's night mode.
        if (isNightMode()) {
            findViewById(R.id.view_night_cover).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.view_night_cover).setVisibility(View.GONE);
        }
    }

    /**
     * Gets true after a rewarded close and false when the ad closed without a reward.
     */
    public interface RewardCallback {
        void onClosed(boolean rewarded);
    }
}
