/*
 * Reads the OAID from the Honor advertising identifier SDK synchronously on the caller's thread
 * and reports either the result or an error code through the callback.
 */
package zd.oaid.provider.honor;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hihonor.ads.identifier.AdvertisingIdClient;

import zd.oaid.OaidCallback;
import zd.oaid.OaidErrorCodes;
import zd.oaid.model.OaidInfo;
import zd.oaid.model.OaidResult;
import zd.oaid.provider.OaidProvider;

/**
 * New HONOR OAID Acquisition Provider Class
 */
public class HonorOaidProvider extends OaidProvider {

    @Override
    public void fetchOaid(@NonNull Context context, @NonNull OaidCallback listener) {
        try {
            AdvertisingIdClient.Info honorResult = AdvertisingIdClient.getAdvertisingIdInfo(context);
            // A null info object reports 105, and an empty or null id reports 106 even when the
            // limit flag is set.
            if (honorResult != null) {
                final String oaid = honorResult.id;
                final boolean isLimitAdTrackingEnabled = honorResult.isLimit;
                if (TextUtils.isEmpty(oaid)) {
                    listener.onError(OaidErrorCodes.HONOR_EMPTY_OAID_CODE, OaidErrorCodes.HONOR_EMPTY_OAID_MESSAGE);
                } else {
                    OaidInfo oaidInfo = new OaidResult(oaid, isLimitAdTrackingEnabled);
                    listener.onCallback(oaidInfo);
                }
            } else {
                listener.onError(OaidErrorCodes.HONOR_NULL_CODE, OaidErrorCodes.HONOR_NULL_MESSAGE);
            }
        } catch (Throwable exp) {
            // Any Throwable, including one thrown by listener.onCallback itself, is printed and
            // reported as 104, so a listener may see onError after onCallback.
            exp.printStackTrace();
            listener.onError(OaidErrorCodes.HONOR_EXCEPTION_CODE, OaidErrorCodes.HONOR_EXCEPTION_MESSAGE);
        }
    }
}
