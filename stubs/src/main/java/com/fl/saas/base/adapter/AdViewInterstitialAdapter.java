// Stand-in for com.fl.saas.base.adapter.AdViewInterstitialAdapter.
package com.fl.saas.base.adapter;

public class AdViewInterstitialAdapter {
}
