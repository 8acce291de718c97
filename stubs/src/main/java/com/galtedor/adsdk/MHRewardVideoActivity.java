// Stand-in for com.galtedor.adsdk.MHRewardVideoActivity.
package com.galtedor.adsdk;

public class MHRewardVideoActivity {
}
