// Stands in for the host fusion ad SDK's IFusionAdSDKListener: the host's init callback.
package com.pelvavik.fusionsdk;

public interface IFusionAdSDKListener {
    void onInitSuccess();

    void onInitFailed(int code, String message);
}
