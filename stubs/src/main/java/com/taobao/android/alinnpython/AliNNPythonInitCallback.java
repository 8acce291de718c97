// Stand-in for Taobao's AliNN Python engine init callback: z8 on success, z9 on failure.
package com.taobao.android.alinnpython;

import java.util.Map;

public interface AliNNPythonInitCallback {
    void z8(Map result);

    void z9(Exception e);
}
