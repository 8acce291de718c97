package xw.adapter.feed;

import app.main.ad.core.format.splash.RewardAdBase;

/**
 * No members of its own; all behaviour comes from RewardAdBase.
 */
public class XwFeedAdapter extends RewardAdBase {
}
