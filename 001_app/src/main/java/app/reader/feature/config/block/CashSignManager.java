package app.reader.feature.config.block;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import com.evveza.adreader.bean.block.BlockConfig;

/**
 * The switches that block the earning features, as the config server last sent them.
 */
public class CashSignManager {
    private static final String TABLE = "cash_sign";
    private static volatile CashSignManager instance;
    private BlockConfig blockConfig;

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

    public synchronized BlockConfig getBlockConfig() {
        if (blockConfig == null) {
            String json = MMKV.mmkvWithID(TABLE).decodeString("block_config", null);
            if (!TextUtils.isEmpty(json)) {
                blockConfig = new Gson().fromJson(json, BlockConfig.class);
            }
        }
        return blockConfig;
    }
}
