// Stand-in for the ByteDance (Pangle) ad SDK's TTAdDislike: the dialog a user hides an ad with.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
    }
}
