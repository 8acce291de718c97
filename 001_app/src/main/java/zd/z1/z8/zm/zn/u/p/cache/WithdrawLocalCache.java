/*
 * Keeps one WithdrawLocalData object per day in shared preferences, serialized as JSON after a
 * date prefix. loadToday reads it, and save writes it in the background. The static helpers choose
 * a configured cash amount by withdraw type and check the status values of a list of items.
 */
package zd.z1.z8.zm.zn.u.p.cache;

import com.evveza.ad.reader.bean.WithdrawLocalData;
import com.evveza.common.YYUtils;
import com.evveza.common.database.YYSharedPreferences;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.common.util.Util;

import java.util.List;

import ad.manager2.AdManager;
import app.cache.bean.CashAdBean;
import app.core.JsonUtil;

public class WithdrawLocalCache {
    public static final String KEY = "reward_withdraw_local";

    public static WithdrawLocalData loadToday() {
        // stored as "<yyyy-MM-dd>_<json>"; only today's entry is used
        String day = YYUtils.getCurrDate("yyyy-MM-dd") + "_";
        String data = YYSharedPreferences.getSPDataValue(AdManager.getContext(), KEY, "");
        // A missing entry, or one written on another day, yields a fresh
        // WithdrawLocalData.newState(), so the state starts over each day.
        if("".equals(data) || !data.contains(day)) return WithdrawLocalData.newState();
        String json = data.substring(day.length());
        // JSON that fails to parse also falls back to a fresh state instead of throwing to the
        // caller.
        try {
            return JsonUtil.fromJson(json, WithdrawLocalData.class);
        }catch (Exception e) {
            e.printStackTrace();
            return WithdrawLocalData.newState();
        }
    }

    /**
     * A null argument is ignored, and nothing is written in that case.
     */
    public static void save(final WithdrawLocalData data) {
        if(data == null) return;
        DefaultExecutorSupplier.getInstance().forBackgroundTasks()
                .submit(new PriorityRunnable(Priority.LOW) {
                    @Override
                    public void run() {
                        // Serialization and the date prefix both happen on the background thread,
                        // so the saved entry reflects the object's fields at that moment.
                        String json = Util.Gson.toJson(data);
                        String day = YYUtils.getCurrDate("yyyy-MM-dd");
                        YYSharedPreferences.setSPDataValue(AdManager.getContext(), KEY, day + "_" + json);
                    }
                });
    }

    /**
     * Types 0, 1 and 2 select cash1, cash2 and cash3. Any other type, or a null config, gives 0.
     */
    public static int getWithdrawAmount(int withdrawType, CashAdBean withDrawCfg) {
        if (withDrawCfg == null)
            return 0;

        if (withdrawType == 0)
            return withDrawCfg.cash1;
        if (withdrawType == 1)
            return withDrawCfg.cash2;
        if (withdrawType == 2)
            return withDrawCfg.cash3;

        return 0;
    }

    /**
     * True only when every item has a status of at least 2. A null or empty list gives false.
     */
    public static boolean isAllReady(List<WithdrawLocalData.ItemStatus> list) {
        if(list == null || list.isEmpty()) return false;
        for(WithdrawLocalData.ItemStatus status: list) {
            if(status.status < 2)
                return false;
        }
        return true;
    }

    /**
     * True only when every item's status is exactly 3. A null or empty list gives false.
     */
    public static boolean isAllWithdrawn(List<WithdrawLocalData.ItemStatus> list) {
        if (list == null || list.isEmpty())
            return false;
        for (WithdrawLocalData.ItemStatus status : list) {
            if (status.status != 3)
                return false;
        }
        return true;
    }
}
