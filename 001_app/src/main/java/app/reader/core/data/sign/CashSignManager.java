package app.reader.core.data.sign;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import com.evveza.adreader.bean.app.AppBasicInfo;

/**
 * The new user's seven-day cash sign-in, as the config server last sent it.
 */
public class CashSignManager {
    private static final String TABLE = "cash_sign";
    private static volatile CashSignManager instance;
    private AppBasicInfo.Cash7SignInBean signInBean;

    private CashSignManager() {
    }

    public static CashSignManager getInstance() {
        if (instance == null) {
            synchronized (CashSignManager.class) {
                if (instance == null) {
                    instance = new CashSignManager();
                }
            }
        }
        return instance;
    }

    public synchronized AppBasicInfo.Cash7SignInBean getSignInBean() {
        if (signInBean == null) {
            String json = MMKV.mmkvWithID(TABLE).decodeString("cash_7_sign_in", null);
            if (!TextUtils.isEmpty(json)) {
                signInBean = new Gson().fromJson(json, AppBasicInfo.Cash7SignInBean.class);
            }
        }
        return signInBean;
    }
}
