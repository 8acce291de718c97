package app.reader.base.tools.channel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Report channels by key. A channel keeps the book ids it was shown (once each) and the book ids
 * clicked, in order.
 */
public class CryptoUtils {
    public static final CryptoUtils instance = new CryptoUtils();

    private final Map<String, Channel> channels = new HashMap<>();

    private CryptoUtils() {
    }

    public synchronized Channel getChannel(String key) {
        Channel channel = channels.get(key);
        if (channel == null) {
            channel = new Channel(key);
            channels.put(key, channel);
        }
        return channel;
    }

    public static class Channel {
        private final String key;
        private final Set<String> shownIds = new LinkedHashSet<>();
        private final List<String> clickedIds = new ArrayList<>();

        Channel(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }

        public synchronized void sendId(String bookId) {
            if (bookId != null) {
                shownIds.add(bookId);
            }
        }

        public synchronized void sendBookClick(String bookId) {
            if (bookId != null) {
                clickedIds.add(bookId);
            }
        }
    }
}
