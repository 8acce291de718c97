package app.ad.adx.slot.typec;

import ad.sdk.rewardad.RewardAdAdapter;

public class SlotTypeC extends RewardAdAdapter {

}
