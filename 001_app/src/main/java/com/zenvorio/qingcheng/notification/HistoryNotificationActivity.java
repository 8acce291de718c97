/*
 * Opens from a history notification and only redirects: it reads a movie id and an episode id from
 * the launching intent, and a positive movie id reports a click event and starts playback through
 * VideoActivity. The activity then finishes on every path except a null intent, so it never shows
 * a screen of its own.
 */
package com.zenvorio.qingcheng.notification;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.evveza.adreader.activity.base.BaseActivity;
import com.zenvorio.qingcheng.main.video.VideoActivity;

import java.util.HashMap;
import java.util.Map;

import core.module.feature.stat.StatPage;
import core.sdk.analytics.internal.manager.StatManager;

public class HistoryNotificationActivity extends BaseActivity implements StatPage {

    public final static String MOVIE_ID_KEY = "hn_movie_id";
    public final static String EPISODE_ID_KEY = "hn_episode_id";
    public final static String THIRD_ID_KEY = "hn_third_id";
    public final static String CP_KEY = "hn_cp";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The fullscreen window flag is set before the base class's onCreate runs.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (null == intent) {
            return;
        }
        // Missing extras default to 0, so an intent without a movie id falls through to finish()
        // with no playback and no event.
        int movieId = intent.getIntExtra(MOVIE_ID_KEY, 0);
        int episodeId = intent.getIntExtra(EPISODE_ID_KEY, 0);
        if (movieId > 0) { // 直接进入播放页播放
            HashMap<String, String> ext = new HashMap<>();
            ext.put("mId", movieId + "");
            // The movie id is sent as a string under "mId" and passed to buildExt with 0 and an
            // empty string.
            Map<String, String> extInfo = StatManager.getInstance().buildExt(
                    0, "", ext);
            StatManager.getInstance().onEvent(
                    "74-1-1",
                    "click", extInfo);
            VideoActivity.launchWithPlayId(this, movieId, episodeId);
        }
        finish();
    }

}
