// Stand-in for com.qumeng.advlib.api.AiClkAdManager.
package com.qumeng.advlib.api;

public class AiClkAdManager {
}
