// Stand-in for com.noah.api.NoahSdkConfig.
package com.noah.api;

public class NoahSdkConfig {
}
