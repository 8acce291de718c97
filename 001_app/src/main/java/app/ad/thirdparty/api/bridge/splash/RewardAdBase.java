package app.ad.thirdparty.api.bridge.splash;

import app.ad.api.render.ApiAdListener;
import app.ad.api.render.BaseApiAdResponse;

/**
 * Splash slot answered by an API ad source. Binding, exposure, clicks and downloads are those of
 * BaseApiAdResponse; each source only gives the type its own name.
 */
public class RewardAdBase extends BaseApiAdResponse<ApiAdListener> {
}
