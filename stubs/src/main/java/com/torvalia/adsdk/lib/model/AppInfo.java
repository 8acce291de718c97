// Stand-in for com.torvalia.adsdk.lib.model.AppInfo.
package com.torvalia.adsdk.lib.model;

public class AppInfo {
}
