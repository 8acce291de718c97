package app.reader.exchange;

import android.content.Context;
import android.content.SharedPreferences;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.read.UserReadCfg;
import com.google.gson.Gson;

/**
 * Holds the reader's settings and the coin-exchange offer from the user's read config. The
 * settings are loaded once from preferences; the coin exchange is kept in preferences too.
 */
public class ReadSettingManager {
    private static final String TAG = "ReadSettingManager";
    private static final String KEY_COIN_EXCHANGE = "coin_exchange";

    private static volatile ReadSettingManager instance;

    public boolean needPushRefresh;
    public int pushState;
    public int outsideCancelDelaySeconds;

    private ReadSettingInfo readSettingInfo;
    private UserReadCfg.CoinExchangeBean coinExchangeBean;
    private boolean coinExchangeLoaded;

    public static ReadSettingManager getInstance() {
        if (instance == null) {
            synchronized (ReadSettingManager.class) {
                if (instance == null) {
                    instance = new ReadSettingManager();
                }
            }
        }
        return instance;
    }

    private ReadSettingManager() {
    }

    private SharedPreferences prefs() {
        return EvveZaApplication.getContext().getSharedPreferences(ReadSettingInfo.PREFS, Context.MODE_PRIVATE);
    }

    public synchronized ReadSettingInfo getReadSettingInfo() {
        if (readSettingInfo == null) {
            readSettingInfo = ReadSettingInfo.load(EvveZaApplication.getContext());
        }
        return readSettingInfo;
    }

    public ReadSettingInfo getSettingInfo() {
        return getReadSettingInfo();
    }

    public ReadSettingInfo getReadSetting() {
        return getReadSettingInfo();
    }

    public ReadSettingInfo getSettings() {
        return getReadSettingInfo();
    }

    public synchronized void saveCoinExchange(UserReadCfg.CoinExchangeBean bean) {
        coinExchangeBean = bean;
        coinExchangeLoaded = true;
        if (bean == null) {
            prefs().edit().remove(KEY_COIN_EXCHANGE).apply();
        } else {
            prefs().edit().putString(KEY_COIN_EXCHANGE, new Gson().toJson(bean)).apply();
        }
    }

    public synchronized UserReadCfg.CoinExchangeBean getCoinExchangeBean() {
        if (!coinExchangeLoaded) {
            coinExchangeLoaded = true;
            String json = prefs().getString(KEY_COIN_EXCHANGE, null);
            if (json != null) {
                try {
                    coinExchangeBean = new Gson().fromJson(json, UserReadCfg.CoinExchangeBean.class);
                } catch (Exception e) {
                    coinExchangeBean = null;
                }
            }
        }
        return coinExchangeBean;
    }

    public boolean hasCoinExchangeBean() {
        UserReadCfg.CoinExchangeBean bean = getCoinExchangeBean();
        return bean != null && bean.getExchangeVolPaging() != null;
    }
}
