// Stand-in for com.tmall.android.dai.internal.config.ConfigService.
package com.tmall.android.dai.internal.config;

public class ConfigService {
}
