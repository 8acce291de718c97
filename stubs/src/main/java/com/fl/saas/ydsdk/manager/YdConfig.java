// Stand-in for com.fl.saas.ydsdk.manager.YdConfig.
package com.fl.saas.ydsdk.manager;

public class YdConfig {
}
