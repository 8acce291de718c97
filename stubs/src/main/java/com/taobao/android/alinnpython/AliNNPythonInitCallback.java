// Stand-in for com.taobao.android.alinnpython.AliNNPythonInitCallback.
package com.taobao.android.alinnpython;

public interface AliNNPythonInitCallback {
}
