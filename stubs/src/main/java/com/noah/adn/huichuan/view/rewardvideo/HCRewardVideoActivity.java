// Stand-in for Noah's reward video page: shows the ad's title, a tap is the click, leaving the page ends the video.
package com.noah.adn.huichuan.view.rewardvideo;

import android.content.Context;

import stubs.common.AdPageActivity;

public class HCRewardVideoActivity extends AdPageActivity {

    public static void start(Context context, String title, Callback callback) {
        start(context, HCRewardVideoActivity.class, title, callback);
    }
}
