package com.evveza.ui.activity.wall;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.ad.R;
import com.evveza.ui.activity.wall.adapter.NativeWallAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import ad.data.listener.view.AdItem;

/**
 * The ad wall: a scrolling list of native ads handed over by the wall ad (WallCallback). The close
 * button unlocks after "countDown" seconds; browsing for "rewardDuration" seconds earns the reward.
 * Near the end of the list more ads are asked for.
 */
public class YYAdNativeWallActivity extends FragmentActivity {
    private static final String TAG = "YYAdNativeWallActivity";
    public static final String EXTRA_COUNT_DOWN = "countDown";
    public static final String EXTRA_REWARD_DURATION = "rewardDuration";

    public interface WallCallback {
        void onAdClose();

        void requestMoreAds(Activity ctx);

        int getAdCount();

        void onAdExposed(View itemView);

        @NonNull
        List<AdItem> getAds(List<String> materialKeys, boolean hasMore, Activity ctx);

        void onAdReward();
    }

    private static WallCallback wallCallback;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private NativeWallAdapter adapter;
    private TextView closeText;
    private TextView rewardText;
    private int countDown;
    private int rewardLeft;
    private boolean rewarded;
    private boolean loadingMore;

    public static void setWallCallback(WallCallback callback) {
        wallCallback = callback;
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (countDown > 0) {
                countDown--;
            }
            if (!rewarded && rewardLeft > 0) {
                rewardLeft--;
                if (rewardLeft == 0) {
                    rewarded = true;
                    if (wallCallback != null) {
                        wallCallback.onAdReward();
                    }
                }
            }
            showTimers();
            if (countDown > 0 || (!rewarded && rewardLeft > 0)) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_native_wall);
        countDown = getIntent().getIntExtra(EXTRA_COUNT_DOWN, 0);
        rewardLeft = getIntent().getIntExtra(EXTRA_REWARD_DURATION, 0);
        closeText = findViewById(R.id.ad_wall_close);
        rewardText = findViewById(R.id.ad_wall_reward_tip);
        closeText.setOnClickListener(v -> {
            if (countDown <= 0) {
                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.ad_wall_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        List<AdItem> ads = wallCallback == null ? new ArrayList<>() : wallCallback.getAds(new ArrayList<>(), false, this);
        adapter = new NativeWallAdapter(ads, new WeakReference<>(this), this::onAdClick);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                if (wallCallback != null) {
                    wallCallback.onAdExposed(view);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 2) {
                    loadMore();
                }
            }
        });
        showTimers();
        handler.postDelayed(tick, 1000);
        if (wallCallback != null && adapter.getItemCount() == 0) {
            wallCallback.requestMoreAds(this);
        }
    }

    private void loadMore() {
        if (loadingMore || wallCallback == null) {
            return;
        }
        loadingMore = true;
        List<AdItem> more = wallCallback.getAds(adapter.getRecentAdSources(), true, this);
        if (!more.isEmpty()) {
            adapter.addAds(more);
        }
        loadingMore = false;
    }

    /**
     * A card was skipped: the wall is topped up.
     */
    private void onAdClick() {
        loadMore();
    }

    private void showTimers() {
        closeText.setText(countDown > 0 ? countDown + "s" : getString(R.string.ad_wall_close));
        closeText.setEnabled(countDown <= 0);
        rewardText.setVisibility(rewarded || rewardLeft <= 0 ? View.GONE : View.VISIBLE);
        rewardText.setText(getString(R.string.ad_wall_reward_tip, rewardLeft));
    }

    @Override
    public void onBackPressed() {
        if (countDown <= 0) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (wallCallback != null) {
            WallCallback callback = wallCallback;
            wallCallback = null;
            callback.onAdClose();
        }
        super.onDestroy();
    }
}
