/*
 * Empty subclass of RewardAdBase that adds no members or behaviour.
 */
package xw.adapter.feed;

import app.ad.thirdparty.api.bridge.splash.RewardAdBase;

public class XwFeedAdapter extends RewardAdBase {
}
