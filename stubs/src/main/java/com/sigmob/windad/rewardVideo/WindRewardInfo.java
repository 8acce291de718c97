// Stand-in for Sigmob's reward result.
package com.sigmob.windad.rewardVideo;

public class WindRewardInfo {
    private final String placementId;
    private final boolean reward;

    public WindRewardInfo(String placementId, boolean reward) {
        this.placementId = placementId;
        this.reward = reward;
    }

    public String getPlacementId() {
        return placementId;
    }

    public boolean isReward() {
        return reward;
    }
}
