package app.reader.core.view.channel.bean;

/**
 * A channel page's data as the channel request returns it.
 */
public class ChannelData {
}
