// Stand-in for com.fl.saas.ydsdk.api.YdSDK.
package com.fl.saas.ydsdk.api;

public class YdSDK {
}
