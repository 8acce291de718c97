// Stand-in for the ByteDance (Pangle) ad SDK's DislikeInfo: the reasons a user can give for hiding an ad.
package com.bytedance.sdk.openadsdk;

public class DislikeInfo {
}
