// Stand-in for the OPPO (heytap) ad SDK's IInitListener: told whether the SDK started.
package com.heytap.msp.mobad.api.listener;

public interface IInitListener {
    void onSuccess();

    void onFailed(String reason);
}
