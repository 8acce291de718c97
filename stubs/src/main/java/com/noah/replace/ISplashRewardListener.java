// Stand-in for Noah's splash reward hook.
package com.noah.replace;

public interface ISplashRewardListener {
    void onReward(boolean rewarded);
}
