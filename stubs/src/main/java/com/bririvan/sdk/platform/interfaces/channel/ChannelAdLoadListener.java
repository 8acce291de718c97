// Stand-in for com.bririvan.sdk.platform.interfaces.channel.ChannelAdLoadListener.
package com.bririvan.sdk.platform.interfaces.channel;

public interface ChannelAdLoadListener {
}
