// Stand-in for Domob's ad channel contract (in the app module, because it takes the app's DMConfig).
package com.bririvan.sdk.platform.base;

import android.app.Activity;
import android.content.Context;

import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.common.config.DMConfig;
import com.bririvan.sdk.platform.interfaces.channel.ChannelAdLoadListener;
import com.bririvan.sdk.platform.interfaces.channel.ChannelAdRequestListener;

public abstract class AbstractChannel {
    public abstract int getDspId();

    public abstract void initChannelSdk(Context context, DMConfig config);

    public abstract void loadChannelBannerAd(Activity activity, DMAdConfig adConfig, ChannelAdRequestListener listener);

    public abstract void loadChannelSplashAd(Activity activity, DMAdConfig adConfig, ChannelAdLoadListener listener);

    public abstract void loadChannelFeedAd(Activity activity, DMAdConfig adConfig, ChannelAdRequestListener listener);

    public abstract void loadChannelInteractionAd(Activity activity, DMAdConfig adConfig, ChannelAdRequestListener listener);

    public abstract void loadChannelRewardVideoAd(Activity activity, DMAdConfig adConfig, ChannelAdLoadListener listener);

    public abstract void requestPermissions(Activity activity);
}
