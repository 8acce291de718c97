// Stand-in for com.fl.saas.base.interfaces.AdViewInterstitialListener.
package com.fl.saas.base.interfaces;

public interface AdViewInterstitialListener {
}
