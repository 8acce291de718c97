package app.core.sign;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import com.evveza.adreader.bean.app.AppBasicInfo;

/**
 * The cash raffle config, as the config server last sent it.
 */
public class CashSignManager {
    private static final String TABLE = "cash_sign";
    private static volatile CashSignManager instance;
    private AppBasicInfo.CashRaffleCfgBean cashRaffleConfig;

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

    public synchronized AppBasicInfo.CashRaffleCfgBean getCashRaffleConfig() {
        if (cashRaffleConfig == null) {
            String json = MMKV.mmkvWithID(TABLE).decodeString("cash_raffle_cfg", null);
            if (!TextUtils.isEmpty(json)) {
                cashRaffleConfig = new Gson().fromJson(json, AppBasicInfo.CashRaffleCfgBean.class);
            }
        }
        return cashRaffleConfig;
    }
}
