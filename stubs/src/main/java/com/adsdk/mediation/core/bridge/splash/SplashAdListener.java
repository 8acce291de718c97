// Stand-in for com.adsdk.mediation.core.bridge.splash.SplashAdListener.
package com.adsdk.mediation.core.bridge.splash;

public interface SplashAdListener {
}
