// Stand-in for com.qumeng.advlib.core.AdRequestParam.
package com.qumeng.advlib.core;

public class AdRequestParam {
}
