/*
 * Forwards video player events for an ad. A click becomes an EvvitraADClickType labelled click,
 * main and admain, carrying the tracker's click info, and is sent through AdClickHost. Video
 * start, progress and completion each report the matching tracking entries from the parsed ad
 * data, reached through the owner's clickReceiver. Errors and exposure are ignored.
 */
package cn.evvitra.ad.inland.ad;

import android.annotation.SuppressLint;

import cn.evvitra.ad.inland.ad.javabean.EvvitraCustomParseAdData;
import cn.evvitra.ad.inland.base.javabean.EvvitraADClickType;

public final class VideoAdEventListener implements VideoAdListener {

    public final AdClickHost owner;
    public final ClickTracker tracker;

    @Override
    public final void onAdVideoError(AdError error) {
    }

    public VideoAdEventListener(AdClickHost owner, ClickTracker tracker) {
        this.owner = owner;
        this.tracker = tracker;
    }

    @Override
    public final void onAdExposure() {

    }

    /**
     * The click is dropped when the host has no ad listener.
     */
    @SuppressLint("SuspiciousIndentation")
    @Override
    public final void onAdClick() {
        // 点击回调给用户
        if (AdClickHost.getAdListener(owner) != null) {
            // AdMain（点击）
            AdClickHost.dispatchClick(owner, new EvvitraADClickType("click", tracker.getClickInfo(), "main", "admain", ""));
        }

    }

    @Override
    public final void onAdVideoComplete() {
        // 上报视频播放track
        ClickReceiver clickReceiver = owner.clickReceiver;
        // Tracking is skipped when the owner has no click receiver or no parsed ad data; the
        // receiver must be a ClickCallback for the cast to hold.
        if (clickReceiver != null) {
            EvvitraCustomParseAdData evvitraCustomParseAdData = ((ClickCallback) clickReceiver).this$0.adHolder.parseAdData;
            if (evvitraCustomParseAdData != null) {
                AdTrackingUtil.report(evvitraCustomParseAdData.getVideoBean().getVm_p_succ());
            }
        }
    }

    @Override
    public final void onAdVideoStart() {
        // 上报视频开始播放track
        ClickReceiver clickReceiver = owner.clickReceiver;
        if (clickReceiver != null) {
            EvvitraCustomParseAdData evvitraCustomParseAdData = ((ClickCallback) clickReceiver).this$0.adHolder.parseAdData;
            if (evvitraCustomParseAdData != null) {
                AdTrackingUtil.reportStart(evvitraCustomParseAdData.getVideoBean().getVm_p_start());
            }
        }
    }

    @Override
    public final void onAdVideoPlaying(int current, int total) {
        // 上报视频播放进度track
        ClickReceiver clickReceiver = owner.clickReceiver;
        if (clickReceiver != null) {
            EvvitraCustomParseAdData evvitraCustomParseAdData = ((ClickCallback) clickReceiver).this$0.adHolder.parseAdData;
            if (evvitraCustomParseAdData != null) {
                // Only the current position is passed to AdTrackingUtil; total is not used.
                AdTrackingUtil.reportPlaying(evvitraCustomParseAdData.getVideoBean().getVm_p_tracking(), current);
            }
        }
    }
}
