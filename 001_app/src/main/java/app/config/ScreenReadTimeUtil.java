/*
 * Tracks which integer positions were shown today, keeping the day as a yyyy-MM-dd string beside
 * the position list in ScreenReadTimeConf. Both methods first compare the stored day with today; a
 * null, empty or different day clears the list and stores today, so positions carry over only
 * within one calendar day.
 */
package app.config;

import android.text.TextUtils;

import app.cache.CacheManager;

import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;

import java.util.List;

public final class ScreenReadTimeUtil {

    public static void recordPositionShown(int position) {
        ScreenReadTimeConf srt = CacheManager.INSTANCE.get(ScreenReadTimeConf.class);
        String day = srt.getDay();
        String today = YYUtils.getCurrDate("yyyy-MM-dd");
        YYLog.logE("ScreenReadTime", "【插屏阅读时长】当前曝光日期 : " + day + "   今日日期 ："+today);
        List<Integer> list = srt.getShowList();

        if (!TextUtils.isEmpty(day) && day.equals(today)) {
            // A repeated position is logged and not added again, keeping the list free of
            // duplicates.
            if (list.contains(position)) {
                YYLog.logE("ScreenReadTime", " saveShow 存储曝光下标 包含当前下标  不可能 ------ "+position);
            } else {
                list.add(position);
            }
            srt.setShowList(list);
        } else {
            // On a new day the list restarts with only this position.
            srt.setDay(today);
            list.clear();
            list.add(position);
            srt.setShowList(list);
        }
    }

    public static boolean isPositionNotShown(int position) {
        ScreenReadTimeConf srt = CacheManager.INSTANCE.get(ScreenReadTimeConf.class);
        String day = srt.getDay();
        String today = YYUtils.getCurrDate("yyyy-MM-dd");
        YYLog.logE("ScreenReadTime", "【插屏阅读时长】当前曝光日期 : " + day + "   今日日期 ："+today);
        List<Integer> list = srt.getShowList();
        if (!TextUtils.isEmpty(day) && day.equals(today)) {
            YYLog.logE("ScreenReadTime", "【插屏阅读时长】 当前下标 : " + position);
            for (int i = 0; i < list.size(); i++) {
                YYLog.logE("ScreenReadTime", "【插屏阅读时长】  曝光过的集合 : " + list.get(i));
            }
            // Returns false only for a position already recorded under today's date; the reset
            // branch below always answers true.
            return !list.contains(position);
        } else {
            srt.setDay(today);
            list.clear();
            srt.setShowList(list);
            YYLog.logE("ScreenReadTime", "【插屏阅读时长】 没有日期 或者 日期不同 重置 " + day + "   今日日期 ："+today);
            return true;
        }
    }
}
