// Stand-in for com.bririvan.sdk.platform.DMAdSdk.
package com.bririvan.sdk.platform;

public class DMAdSdk {
}
