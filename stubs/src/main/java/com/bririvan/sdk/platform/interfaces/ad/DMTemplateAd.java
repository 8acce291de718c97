// Stand-in for com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd.
package com.bririvan.sdk.platform.interfaces.ad;

public class DMTemplateAd {
}
