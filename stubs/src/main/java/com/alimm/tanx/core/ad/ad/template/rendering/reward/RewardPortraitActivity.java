// Stand-in for Tanx's reward page: shows the ad's title, a tap is the click, leaving the page is the close.
package com.alimm.tanx.core.ad.ad.template.rendering.reward;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.alimm.tanx.core.ad.view.TanxAdView;

public class RewardPortraitActivity extends Activity {

    public interface Callback {
        void onShow();

        void onClick(TanxAdView view);

        void onClose();
    }

    private static Callback pending;
    private Callback callback;

    public static void start(Context context, String title, Callback callback) {
        pending = callback;
        Intent intent = new Intent(context, RewardPortraitActivity.class).putExtra("title", title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callback = pending;
        pending = null;
        final TanxAdView root = new TanxAdView(this);
        TextView view = new TextView(this);
        view.setText(getIntent().getStringExtra("title"));
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        root.setBackgroundColor(Color.DKGRAY);
        root.addView(view, new TanxAdView.LayoutParams(-1, -1));
        view.setOnClickListener(v -> {
            if (callback != null) {
                callback.onClick(root);
            }
        });
        setContentView(root);
        if (callback != null) {
            callback.onShow();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (callback != null) {
            callback.onClose();
            callback = null;
        }
    }
}
