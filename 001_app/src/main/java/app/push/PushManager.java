/*
 * Picks one vendor controller when the singleton is first built. It checks Honor support first,
 * then Xiaomi, Huawei, OPPO and other vendors in that order; if none matches, controller stays
 * null and every call does nothing. start and stop flip the started flag, so a repeated start or
 * stop does not call register or unregister again. resetTag is forwarded only while started.
 */
package app.push;

import com.hihonor.push.sdk.HonorPushClient;
import com.evveza.common.util.Util;

import app.core.VendorChecker;
import app.push.vendor.HonorPushController;
import app.push.vendor.HuaweiPushController;
import app.push.vendor.MiPushController;
import app.push.vendor.OppoPushController;
import app.reader.ad.push.vendor.OtherVendorPushController;

public class PushManager {
    private static final String TAG = "ThirdPushSdkManager";
    private static volatile PushManager instance;

    private PushController controller;
    /**
     * True from a start that found a controller until the next stop; a start with a null
     * controller leaves it false.
     */
    private boolean started;


    private PushManager() {
        if (HonorPushClient.getInstance().checkSupportHonorPush(Util.getApp())) {
            controller = new HonorPushController();
        } else
        if (VendorChecker.Vendor.isXiaomi()) {
            controller = new MiPushController();
        } else if (VendorChecker.Vendor.isHuawei()) {
            controller = new HuaweiPushController();
        } else if (VendorChecker.Vendor.isOppo()) {
            controller = new OppoPushController();
        } else if (VendorChecker.Vendor.isOtherVendor()) {
            controller = new OtherVendorPushController();
        }
    }

    public static PushManager getInstance() {
        if (instance == null) {
            synchronized (PushManager.class) {
                if (instance == null) {
                    instance = new PushManager();
                }
            }
        }
        return instance;
    }

    public void stop() {
        if (!started) {
            return;
        }
        // The field is read into a local before the null check and the call.
        PushController target = controller;
        if (null != target) {
            target.unregister();
            started = false;
        }

    }

    public void start() {
        if (started) {
            return;
        }
        if (controller != null) {
            controller.register();
            started = true;
        }
    }

    /**
     * Tag changes made before start or after stop are dropped, not queued for later.
     */
    public void resetTag(String newTag) {
        if (!started) {
            return;
        }
        PushController target = controller;
        if (null != target) {
            target.resetTag(newTag);
        }

    }

}
