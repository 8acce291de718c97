package app.ad.adx.slot.typea;

import ad.sdk.nativead.NativeAdView2;

public class SlotTypeA extends NativeAdView2 {
}
