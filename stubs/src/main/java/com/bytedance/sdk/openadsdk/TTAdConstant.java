// Stand-in for the ByteDance (Pangle) ad SDK's TTAdConstant: named scenes a full-screen ad is shown in.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public enum RitScenes {
        GAME_GIFT_BONUS
    }
}
