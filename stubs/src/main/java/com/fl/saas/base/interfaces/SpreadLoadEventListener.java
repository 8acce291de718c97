// Stand-in for the Yd SDK's splash load callbacks with failure.
package com.fl.saas.base.interfaces;

import com.fl.saas.config.exception.YdError;

public interface SpreadLoadEventListener extends SpreadLoadListener {
    void onLoadFailed(YdError error);
}
