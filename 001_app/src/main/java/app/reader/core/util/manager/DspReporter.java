package app.reader.core.util.manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.evveza.common.database.DefaultKV;

import java.util.UUID;

import app.config.PhoneInfo;
import zd.data.PhoneInfoHolder;
import zd.oaid.OaidCallback;
import zd.oaid.OaidFetcher;
import zd.oaid.model.OaidInfo;

/**
 * Collects the device's identity once the user has agreed (ids, model, system, user agent, carrier, install time)
 * and hands it to PhoneInfoHolder, from which the signed requests and the ad requests read it; the OAID follows
 * when the device's provider answers. It is collected once, until the holder is cleared.
 */
public class DspReporter {
    private static final String TAG = "DspReporter";
    private static final String KEY_UUID = "key_phone_uuid";
    private static volatile DspReporter instance;

    public static DspReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (DspReporter.class) {
                if (instance == null) {
                    instance = new DspReporter();
                }
            }
        }
        return instance;
    }

    public synchronized void uploadPhoneInfo(Context context) {
        if (context == null || PhoneInfoHolder.INSTANCE.getPhoneInfo() != null) {
            return;
        }
        Context app = context.getApplicationContext();
        final PhoneInfo info = new PhoneInfo();
        String androidId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        String uuid = DefaultKV.getInstance(app).getValue(KEY_UUID, "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString().replace("-", "");
            DefaultKV.getInstance(app).putValue(KEY_UUID, uuid);
        }
        info.setAndroidId(androidId == null ? "" : androidId);
        info.setUuId(uuid);
        info.setDeviceId(TextUtils.isEmpty(androidId) ? uuid : androidId);
        info.setSysModel(Build.MODEL);
        info.setSysVersion(Build.VERSION.RELEASE);
        info.setPhoneType(Build.MANUFACTURER);
        String ua = System.getProperty("http.agent");
        info.setUa(ua == null ? "" : ua);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        info.setNetIsp(telephony == null || telephony.getNetworkOperatorName() == null ? ""
                : telephony.getNetworkOperatorName());
        try {
            PackageInfo packageInfo = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            info.setInstallTime(packageInfo.firstInstallTime);
        } catch (Exception e) {
            Log.e(TAG, "install time", e);
        }
        PhoneInfoHolder.INSTANCE.setPhoneInfo(info);
        OaidFetcher.fetch(app, new OaidCallback() {
            @Override
            public void onCallback(@NonNull OaidInfo oaidInfo) {
                info.setOaId(oaidInfo.getOAID());
            }

            @Override
            public void onError(int code, String msg) {
                Log.d(TAG, "no oaid: " + code + " " + msg);
            }

            @Override
            public void oaidError(Exception e) {
                Log.e(TAG, "oaid", e);
            }
        });
    }
}
