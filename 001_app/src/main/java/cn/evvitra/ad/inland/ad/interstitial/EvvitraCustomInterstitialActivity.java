package cn.evvitra.ad.inland.ad.interstitial;

import android.app.Activity;

/**
 * The in-house ad network's interstitial screen. The host app tells it apart from its own screens;
 * its ad views (the interstitial style views and their listeners in cn.evvitra.ad.inland.ad) stay
 * out of the build.
 */
public class EvvitraCustomInterstitialActivity extends Activity {
}
