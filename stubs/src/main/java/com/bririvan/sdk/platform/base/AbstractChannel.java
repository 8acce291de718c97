// Stand-in for com.bririvan.sdk.platform.base.AbstractChannel.
package com.bririvan.sdk.platform.base;

public class AbstractChannel {
}
