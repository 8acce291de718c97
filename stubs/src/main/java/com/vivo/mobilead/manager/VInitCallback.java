// Stand-in for the vivo ad SDK's VInitCallback: told whether the SDK started.
package com.vivo.mobilead.manager;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface VInitCallback {
    void suceess();

    void failed(VivoAdError error);
}
