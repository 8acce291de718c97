// Stand-in for com.qumeng.advlib.core.QMCustomControl.
package com.qumeng.advlib.core;

public abstract class QMCustomControl {
}
