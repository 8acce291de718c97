/*
 * Picks an OAID provider by device brand and runs it as a high-priority background task. fetch
 * returns at once, and the callback fires on that background thread.
 */
package zd.oaid;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.common.util.YYPhoneUtil;

import zd.oaid.provider.honor.HonorOaidProvider;
import zd.oaid.provider.huawei.HuaweiOaidProvider;

/**
 * OAID information acquisition entry class
 */
public class OaidFetcher {

    public static void fetch(@NonNull final Context context, @NonNull final OaidCallback callback) {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.HIGH) {
            @Override
            public void run() {
                // New Honor is checked before Huawei, so a device matching both uses the Honor
                // provider; all other devices get error 100.
                if (YYPhoneUtil.isNewHonor()) {
                    new HonorOaidProvider().fetchOaid(context, callback);
                } else if (YYPhoneUtil.isHuaWei()) {
                    new HuaweiOaidProvider().fetchOaid(context, callback);
                } else {
                    callback.onError(OaidErrorCodes.UNSUPPORTED_DEVICE_CODE, OaidErrorCodes.UNSUPPORTED_DEVICE_MESSAGE);
                }
            }
        });
    }

    /**
     * True on any device other than a new Honor one.
     */
    public static boolean isNotHonor() {
        return !YYPhoneUtil.isNewHonor();
    }
}
