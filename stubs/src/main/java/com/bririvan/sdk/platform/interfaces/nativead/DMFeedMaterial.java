// Stand-in for com.bririvan.sdk.platform.interfaces.nativead.DMFeedMaterial.
package com.bririvan.sdk.platform.interfaces.nativead;

public class DMFeedMaterial {
}
