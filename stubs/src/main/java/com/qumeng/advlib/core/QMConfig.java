// Stand-in for com.qumeng.advlib.core.QMConfig.
package com.qumeng.advlib.core;

public class QMConfig {
}
