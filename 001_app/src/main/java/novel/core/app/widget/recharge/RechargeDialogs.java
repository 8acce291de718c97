package novel.core.app.widget.recharge;

import android.app.Activity;

import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.service.api.action.ActionUrl;

/**
 * Opens the recharge: the payment runs on the recharge page of the web host, which reports the
 * result back to the app.
 */
public class RechargeDialogs {

    public interface RechargeListener {
    }

    public static void show(Activity activity, int type, String trace, RechargeListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ChapterApi.instance().startRechargeWebView(activity, type, "充值", ActionUrl.URL_AD_VIP_WITH_CALLBACK, trace);
    }
}
