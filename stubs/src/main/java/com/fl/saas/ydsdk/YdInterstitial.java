// Stand-in for com.fl.saas.ydsdk.YdInterstitial.
package com.fl.saas.ydsdk;

public class YdInterstitial {
}
