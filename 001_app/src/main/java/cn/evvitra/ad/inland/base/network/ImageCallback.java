package cn.evvitra.ad.inland.base.network;

import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.data.EvvitraImageSuccessData;

public interface ImageCallback {
    void onSuccess(EvvitraImageSuccessData imageSuccessData);

    void onFail(EvvitraAdBaseError error);
}
