// Stand-in for com.noah.api.GlobalConfig.
package com.noah.api;

public class GlobalConfig {
}
