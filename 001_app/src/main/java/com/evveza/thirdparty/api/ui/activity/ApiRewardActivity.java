package com.evveza.thirdparty.api.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evveza.common.YYUtils;
import com.evveza.thirdparty.api.media.ApiMediaView;

import java.util.ArrayList;
import java.util.List;

import ad.media.player.config.VideoConfig;
import ad.sdk.api.core.nativead.NativeAd2;

/**
 * Shows an API reward ad full screen: its video (or first image), a countdown and, once the skip
 * time has passed, a close button. When the countdown ends the reward is granted.
 */
public class ApiRewardActivity extends Activity {
    private static NativeAd2 pendingAd;
    private static RewardCallback pendingCallback;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private NativeAd2 nativeAd;
    private RewardCallback callback;
    private ApiMediaView mediaView;
    private TextView countdownText;
    private TextView closeButton;
    private int secondsLeft;
    private int elapsed;
    private int skipTime;
    private boolean rewarded;
    private boolean closed;

    public interface RewardCallback {
        void onAdClose();

        void onVideoComplete();

        void onAdReward();

        int getSkipTime();

        int getCountdown();

        int getTriggerMode();

        float getShakeSensitivity();

        void startShake(Activity activity);

        void stopShake();

        void onShow(View view, List<View> clickViews);

        void onClick(Activity activity, float x, float y);
    }

    public static void setRewardAd(NativeAd2 ad, RewardCallback callback) {
        pendingAd = ad;
        pendingCallback = callback;
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            elapsed++;
            if (secondsLeft > 0) {
                secondsLeft--;
            }
            countdownText.setText(secondsLeft > 0 ? secondsLeft + "s" : "");
            if (secondsLeft == 0 && !rewarded) {
                rewarded = true;
                callback.onVideoComplete();
                callback.onAdReward();
            }
            if (elapsed >= skipTime || rewarded) {
                closeButton.setVisibility(View.VISIBLE);
            }
            if (!rewarded || closeButton.getVisibility() != View.VISIBLE) {
                handler.postDelayed(this, 1000L);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nativeAd = pendingAd;
        callback = pendingCallback;
        pendingAd = null;
        pendingCallback = null;
        if (nativeAd == null || callback == null) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        List<View> clickViews = new ArrayList<>();
        View content;
        if (nativeAd.isVideo()) {
            mediaView = nativeAd.createVideoView(this,
                    new VideoConfig.Builder().setAutoPlay(true).setLoadingStyle(1).build());
        }
        if (mediaView != null) {
            content = mediaView;
        } else {
            ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            List<String> images = nativeAd.getImageUrls();
            if (images != null && !images.isEmpty()) {
                Glide.with(this).load(images.get(0)).into(image);
            }
            content = image;
        }
        root.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        clickViews.add(content);

        TextView title = new TextView(this);
        title.setTextColor(Color.WHITE);
        title.setText(nativeAd.getTitle());
        int margin = YYUtils.dp2px(this, 16);
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START);
        titleParams.setMargins(margin, margin, margin, margin);
        root.addView(title, titleParams);
        clickViews.add(title);

        countdownText = new TextView(this);
        countdownText.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams countParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        countParams.setMargins(margin, margin, margin, margin);
        root.addView(countdownText, countParams);

        closeButton = new TextView(this);
        closeButton.setTextColor(Color.WHITE);
        closeButton.setText("×");
        closeButton.setTextSize(24);
        closeButton.setVisibility(View.GONE);
        closeButton.setOnClickListener(v -> close());
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        closeParams.setMargins(margin, margin, margin, margin);
        root.addView(closeButton, closeParams);
        setContentView(root);

        for (View view : clickViews) {
            view.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    callback.onClick(ApiRewardActivity.this, event.getRawX(), event.getRawY());
                }
                return true;
            });
        }
        secondsLeft = Math.max(0, callback.getCountdown());
        skipTime = Math.max(0, callback.getSkipTime());
        countdownText.setText(secondsLeft > 0 ? secondsLeft + "s" : "");
        callback.onShow(root, clickViews);
        if (callback.getShakeSensitivity() > 0) {
            callback.startShake(this);
        }
        handler.postDelayed(tick, 1000L);
    }

    private void close() {
        if (closed) {
            return;
        }
        closed = true;
        callback.onAdClose();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mediaView != null) {
            mediaView.resume();
        }
        if (countdownText != null && (!rewarded || closeButton.getVisibility() != View.VISIBLE)) {
            handler.removeCallbacks(tick);
            handler.postDelayed(tick, 1000L);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(tick);
        if (mediaView != null) {
            mediaView.pause();
        }
    }

    @Override
    public void onBackPressed() {
        if (closeButton != null && closeButton.getVisibility() == View.VISIBLE) {
            close();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (callback != null) {
            callback.stopShake();
        }
        if (mediaView != null) {
            mediaView.release();
        }
    }
}
