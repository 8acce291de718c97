package app.ad.adapter.nativead;

import app.ad.thirdparty.api.bridge.rewardad.RewardAdAdapter;

public class NativeAdAdapter extends RewardAdAdapter {
}
