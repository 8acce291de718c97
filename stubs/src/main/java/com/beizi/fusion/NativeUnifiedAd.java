// Stand-in for com.beizi.fusion.NativeUnifiedAd.
package com.beizi.fusion;

public class NativeUnifiedAd {
}
