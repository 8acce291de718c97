// Stand-in for com.taobao.dai.adapter.MRTWalleConfig.
package com.taobao.dai.adapter;

public class MRTWalleConfig {
}
