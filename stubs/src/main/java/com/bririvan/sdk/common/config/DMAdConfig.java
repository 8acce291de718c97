// Stand-in for com.bririvan.sdk.common.config.DMAdConfig.
package com.bririvan.sdk.common.config;

public class DMAdConfig {
}
