/*
 * Reads the OAID through the HMS advertising identifier client synchronously on the caller's
 * thread and reports either the result or an error code through the callback.
 */
package zd.oaid.provider.huawei;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.hms.ads.identifier.AdvertisingIdClient;

import zd.oaid.OaidCallback;
import zd.oaid.OaidErrorCodes;
import zd.oaid.model.OaidInfo;
import zd.oaid.model.OaidResult;
import zd.oaid.provider.OaidProvider;

/**
 * HUAWEI OAID Acquisition Provider Class
 */
public class HuaweiOaidProvider extends OaidProvider {

    @Override
    public void fetchOaid(@NonNull Context context, @NonNull OaidCallback oaidRecord) {
        try {
            AdvertisingIdClient.Info huaWeiInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            // A null info object reports 102; an empty or null id reports 103, and the limit flag
            // is dropped.
            if (huaWeiInfo != null) {
                String oaid = huaWeiInfo.getId();
                boolean isLimitAdTrackingEnabled = huaWeiInfo.isLimitAdTrackingEnabled();
                if (TextUtils.isEmpty(oaid)) {
                    oaidRecord.onError(OaidErrorCodes.HUAWEI_EMPTY_OAID_CODE,
                            OaidErrorCodes.HUAWEI_EMPTY_OAID_MESSAGE);
                } else {
                    OaidInfo oaidInfo = new OaidResult(oaid, isLimitAdTrackingEnabled);
                    oaidRecord.onCallback(oaidInfo);
                }
            } else {
                oaidRecord.onError(OaidErrorCodes.HUAWEI_NULL_CODE, OaidErrorCodes.HUAWEI_NULL_MESSAGE);
            }
        } catch (Throwable exp) {
            // Any Throwable, even one raised inside oaidRecord.onCallback, is printed and reported
            // as 101, so the callback may receive onError after onCallback; catching Throwable
            // also covers errors such as a missing SDK class.
            exp.printStackTrace();
            oaidRecord.onError(OaidErrorCodes.HUAWEI_EXCEPTION_CODE, OaidErrorCodes.HUAWEI_EXCEPTION_MESSAGE);
        }
    }
}
