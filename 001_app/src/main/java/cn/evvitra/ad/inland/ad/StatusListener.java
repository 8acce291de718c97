/*
 * Reports a status code, an error, or a URL once it is ready.
 */
package cn.evvitra.ad.inland.ad;

import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;

public interface StatusListener {
    void onStatusCode(int code);

    void onError(EvvitraAdBaseError error);

    void onUrlReady(String url);
}
