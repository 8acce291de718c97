// Stand-in for com.bririvan.sdk.platform.interfaces.channel.ChannelAdRequestListener.
package com.bririvan.sdk.platform.interfaces.channel;

public interface ChannelAdRequestListener {
}
