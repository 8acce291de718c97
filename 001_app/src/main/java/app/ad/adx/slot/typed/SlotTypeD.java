package app.ad.adx.slot.typed;

import app.ad.thirdparty.api.bridge.splash.RewardAdBase;

public class SlotTypeD extends RewardAdBase {

}
