// Stand-in for com.noah.adn.huichuan.view.rewardvideo.HCRewardVideoActivity.
package com.noah.adn.huichuan.view.rewardvideo;

public class HCRewardVideoActivity {
}
