package cn.evvitra.ad.inland.base.network;

import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;

public interface HttpCallBack {
    void onSuccess(Object object);

    void onFail(EvvitraAdBaseError error);
}
