// Stand-in for Galtedor's reward video page: shows the ad's title, a tap is the click, leaving the page ends the video.
package com.galtedor.adsdk;

import android.content.Context;

import stubs.common.AdPageActivity;

public class MHRewardVideoActivity extends AdPageActivity {

    public static void start(Context context, String title, Callback callback) {
        start(context, MHRewardVideoActivity.class, title, callback);
    }
}
