/*
 * Connects the AbstractChannel contract to the DomobAdManager singleton. Each override passes its
 * arguments on unchanged and adds no logic, so initialization, every ad load and permission
 * requests all go through that one shared manager instance.
 */
package com.bririvan.sdk.channel.domob;

import android.app.Activity;
import android.content.Context;

import com.bririvan.sdk.core.DomobAdManager;
import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.common.config.DMConfig;
import com.bririvan.sdk.common.proto.UnionConfig;
import com.bririvan.sdk.platform.base.AbstractChannel;
import com.bririvan.sdk.platform.interfaces.channel.ChannelAdLoadListener;
import com.bririvan.sdk.platform.interfaces.channel.ChannelAdRequestListener;

/**
 *
 * @title 广告通道实现类
 */
public class ChannelImpl extends AbstractChannel {
    @Override
    public int getDspId() {
        // Reports the channel's identifier as the protobuf enum's numeric value, so it matches the
        // number used for this DSP in UnionConfig messages.
        return UnionConfig.UnionDspId.UNION_DOMOB.getNumber();
    }

    @Override
    public void initChannelSdk(Context context, DMConfig config) {
        // The caller's context and DMConfig are handed over as given, so the permission policy and
        // debug flag set on the config reach the manager.
        DomobAdManager.getInstance().init(context,config);
    }

    @Override
    public void loadChannelBannerAd(Activity activity, DMAdConfig adConfig, ChannelAdRequestListener listener) {
        // Banner, feed and interaction loads take a ChannelAdRequestListener, while splash and
        // reward-video loads take a ChannelAdLoadListener. Each listener is passed on as is, so
        // its callbacks come from the manager.
        DomobAdManager.getInstance().loadBannerAd(activity,adConfig,listener);
    }

    @Override
    public void loadChannelSplashAd(Activity activity, DMAdConfig adConfig, ChannelAdLoadListener listener) {
        DomobAdManager.getInstance().loadSplashAd(activity,adConfig,listener);
    }

    @Override
    public void loadChannelFeedAd(Activity activity, DMAdConfig adConfig, ChannelAdRequestListener listener) {
        DomobAdManager.getInstance().loadFeedAd(activity,adConfig,listener);
    }

    @Override
    public void loadChannelInteractionAd(Activity activity, DMAdConfig adConfig, ChannelAdRequestListener listener) {
        DomobAdManager.getInstance().loadInteractionAd(activity,adConfig,listener);
    }

    @Override
    public void loadChannelRewardVideoAd(Activity activity, DMAdConfig adConfig, ChannelAdLoadListener listener) {
        DomobAdManager.getInstance().loadRewardVideoAd(activity,adConfig,listener);
    }

    @Override
    public void requestPermissions(Activity activity) {
        // Permission prompting is also left to the manager, which receives the activity it needs
        // for the request.
        DomobAdManager.getInstance().requestPermissions(activity);
    }

}
