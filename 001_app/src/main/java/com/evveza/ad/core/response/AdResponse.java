package com.evveza.ad.core.response;

import ad.data.AdSession;

/**
 * A loaded reward ad, as handed to a {@link com.evveza.ad.core.listener.reward.RewardAdListener}.
 */
public class AdResponse {
    private final AdSession session;

    public AdResponse(AdSession session) {
        this.session = session;
    }

    public AdSession getSession() {
        return session;
    }
}
