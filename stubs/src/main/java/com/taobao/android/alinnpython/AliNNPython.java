// Stand-in for com.taobao.android.alinnpython.AliNNPython.
package com.taobao.android.alinnpython;

public class AliNNPython {
}
