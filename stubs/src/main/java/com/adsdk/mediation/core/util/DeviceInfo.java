// Stand-in for com.adsdk.mediation.core.util.DeviceInfo.
package com.adsdk.mediation.core.util;

public class DeviceInfo {
}
