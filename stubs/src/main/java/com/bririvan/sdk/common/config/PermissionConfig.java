// Stand-in for com.bririvan.sdk.common.config.PermissionConfig.
package com.bririvan.sdk.common.config;

public abstract class PermissionConfig {
}
