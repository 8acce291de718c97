/*
 * Handles the notification's dismiss broadcast: an empty or absent action is ignored, and
 * "history_close" closes the HistoryStore and reports a dismiss event. The extras it reads are
 * keyed by the constants defined on HistoryNotificationActivity.
 */
package com.zenvorio.qingcheng.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zenvorio.common.Util;

import core.module.feature.history.HistoryStore;
import core.module.feature.report.StatEvent;
import core.module.feature.report.StatReporter;

public class HistoryNotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }
        if ("history_close".equals(action)) {
            HistoryStore.getInstance(Util.getContext())
                    .close();
            // The instance initializer of this anonymous StatEvent runs before report() receives
            // it, so every parameter is added by then; absent extras are reported as "0".
            StatReporter.report(new StatEvent("74-1-3") {
                {
                    int movieId = intent.getIntExtra(HistoryNotificationActivity.MOVIE_ID_KEY, 0);
                    int thirdId = intent.getIntExtra(HistoryNotificationActivity.THIRD_ID_KEY, 0);
                    int cp = intent.getIntExtra(HistoryNotificationActivity.EPISODE_ID_KEY, 0);
                    addParam("movieId", movieId + "");
                    addParam("thirdId", thirdId + "");
                    addParam("episodeId", cp + "");
                    addParam("from", "1");
                }
            });
        }
    }
}
