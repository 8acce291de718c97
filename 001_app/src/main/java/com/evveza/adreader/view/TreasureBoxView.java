/*
 * Builds a chest-reward popup from the chest task config, in a countdown mode or a direct-reward
 * mode chosen by a constructor flag. Direct mode shows the coins already credited, plays a coin
 * sound and offers an extra video reward. Countdown mode shows the second description and the
 * countdown video reward instead. The reward button checks the network, logs a stats event and
 * passes the click to the hosting context. The close button logs an event and hides the box.
 */
package com.evveza.adreader.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.common.ui.recycle.inter.OnTimeClickListener;
import com.evveza.common.util.Util;

import java.util.HashMap;

import app.base.reader.data.manager.StatsManager;
import app.base.reader.util.config.AppConfigManager;
import app.base.reader.widget.ToastUtils;

public class TreasureBoxView extends LinearLayout {

    private static final String TAG = "TreasureBoxView";

    private RewardVideoListener listener;
    private TextView buttonText;
    private TextView descText;
    private TextView descText2;

    @SuppressLint("SetTextI18n")
    public TreasureBoxView(Context context, boolean isCountdown) {
        super(context);

        // The context must implement RewardVideoListener, or this cast throws.
        listener = (RewardVideoListener) context;

        LayoutInflater.from(context).inflate(R.layout.treasure_box, this);

        AppBasicInfo.ChestTaskBean chestTaskBean = AppConfigManager.getInstance().getChestTask();
        // Without chest config the layout stays inflated, but no text or listeners are set.
        if (chestTaskBean == null) {
            return;
        }

        descText = findViewById(R.id.tv_desc);
        descText2 = findViewById(R.id.tv_desc2);
        if (isCountdown) {
            descText.setVisibility(GONE);
            descText2.setVisibility(VISIBLE);
        } else {
            // A zero or negative direct reward hides the whole box.
            if (chestTaskBean.directGetCoins > 0) {
                descText.setVisibility(VISIBLE);
                descText2.setVisibility(GONE);
                SpannableString spannableString = new SpannableString(chestTaskBean.directGetCoins + "金币已到账");
                // The red span covers the number plus 金币. For 50 coins the text is 50金币已到账 and the
                // span covers characters 0..4.
                spannableString.setSpan(new ForegroundColorSpan(0xffEB5050),
                        0, (chestTaskBean.directGetCoins + "金币").length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                descText.setText(spannableString);
            } else {
                setVisibility(GONE);
            }
        }

        findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (isCountdown) {
                StatsManager.getInstance().onEvent("1-19-3", "click", new HashMap<>());
            } else {
                StatsManager.getInstance().onEvent("33-12-6", "click", new HashMap<>());
            }
            setVisibility(GONE);
        });

        buttonText = findViewById(R.id.tv_button);
        if (isCountdown) {
            buttonText.setText("看小视频再领" + chestTaskBean.countdownVideoRewards + "金币");
        } else {
            buttonText.setText("看小视频再领" + chestTaskBean.coins + "金币");
            playCoinSound();
        }
        buttonText.setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View v) {
                if (!Util.Network.isConnected()) {
                    ToastUtils.show(Util.getApp(), "网络异常，请检查网络", 0);
                } else {
                    if (isCountdown) {
                        StatsManager.getInstance().onEvent("1-19-2", "click", new HashMap<>());
                    } else {
                        StatsManager.getInstance().onEvent("33-12-5", "click", new HashMap<>());
                    }
                    // The mode flag is passed on so the host can pick the matching reward.
                    listener.onClickRewardVideoButton(isCountdown);
                }
            }
        });

        // An empty listener makes the box clickable, so taps on its background are consumed
        // instead of reaching views beneath.
        setOnClickListener(v -> {

        });
    }

    /**
     * Inflates no layout and leaves listener null, so this instance shows no content.
     */
    public TreasureBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void playCoinSound() {
        SoundPool soundPool = new SoundPool.Builder()
                .setMaxStreams(5)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setLegacyStreamType(AudioManager.STREAM_MUSIC).build()).build();
        // load returns a sample ID, which is played once loading completes. The pool is released
        // after 1200 ms either way, so a slower load may never play.
        int streamId = soundPool.load(getContext(), R.raw.box_coins, 1);
        soundPool.setOnLoadCompleteListener((soundPool1, sampleId, status)
                -> soundPool.play(streamId, 1, 1, 1, 0, 1));
        postDelayed(() -> {
            soundPool.autoPause();
            soundPool.release();
        }, 1200);
    }

    public interface RewardVideoListener {
        void onClickRewardVideoButton(boolean isCountdown);
    }
}
