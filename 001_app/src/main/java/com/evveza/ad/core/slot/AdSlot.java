package com.evveza.ad.core.slot;

import app.ad.request.AdRequest;

/**
 * The slot a reward was earned on, as handed to
 * {@link com.evveza.ad.core.listener.reward.RewardAdListener#onReward}.
 */
public class AdSlot {
    private final AdRequest request;

    public AdSlot(AdRequest request) {
        this.request = request;
    }

    public AdRequest getRequest() {
        return request;
    }
}
