// Stand-in for Domob's reward video page: shows the ad's title, a tap is the click, leaving the page ends the video.
package com.bririvan.sdk.ads.ui;

import android.content.Context;

import stubs.common.AdPageActivity;

public class RewardVideoPlayActivity extends AdPageActivity {

    public static void start(Context context, String title, Callback callback) {
        start(context, RewardVideoPlayActivity.class, title, callback);
    }
}
