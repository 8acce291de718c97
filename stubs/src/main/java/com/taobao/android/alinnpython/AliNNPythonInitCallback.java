// Stand-in for Taobao's AliNN Python engine init callback: onSuccess on success, onFailure on failure.
package com.taobao.android.alinnpython;

import java.util.Map;

public interface AliNNPythonInitCallback {
    void onSuccess(Map result);

    void onFailure(Exception e);
}
