package app.reader.common.manager;

import android.content.Context;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.block.BlockConfig;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.util.Util;

import app.reader.feature.config.block.CashSignManager;

/**
 * How many chapter red packets the user took today, and whether red packets are switched off (the earning
 * features are blocked).
 */
public class UserSession {
    private static final String KEY_RED_PACKET_COUNT = "key_daily_red_packet_count";

    public static int getDailyRedPacketCount() {
        Context context = EvveZaApplication.getContext();
        if (context == null) {
            return 0;
        }
        return Util.Time.getValueOfCurrentDay(DefaultKV.getInstance(context).getValue(KEY_RED_PACKET_COUNT, ""));
    }

    public static void setDailyRedPacketCount(int count) {
        Context context = EvveZaApplication.getContext();
        if (context == null) {
            return;
        }
        String today = Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
        DefaultKV.getInstance(context).putValue(KEY_RED_PACKET_COUNT, today + "_" + count);
    }

    public static boolean isRedPacketDisabled() {
        BlockConfig config = CashSignManager.getInstance().getBlockConfig();
        return config != null && config.isEarnMoneyClose();
    }
}
