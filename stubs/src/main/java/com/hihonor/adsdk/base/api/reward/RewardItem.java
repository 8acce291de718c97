// Stand-in for the Honor ads SDK's RewardItem: the reward a rewarded ad grants.
package com.hihonor.adsdk.base.api.reward;

public class RewardItem {
    private final String type;
    private final int amount;

    public RewardItem(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public String getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }
}
