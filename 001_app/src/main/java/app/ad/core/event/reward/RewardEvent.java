package app.ad.core.event.reward;

/**
 * Posted on the event bus once a reward has changed what the user is granted: VIP state, or an
 * ad-free period (BannerRewardVideo posts it after saving the ad-free end time).
 */
public class RewardEvent {
    public final boolean vipChanged;
    public final boolean adFreeChanged;

    public RewardEvent(boolean vipChanged, boolean adFreeChanged) {
        this.vipChanged = vipChanged;
        this.adFreeChanged = adFreeChanged;
    }
}
