package app.reader.core.util.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reporters by channel key; each keeps the ids reported to it, in order.
 */
public class CryptoUtils {
    public static final CryptoUtils instance = new CryptoUtils();

    private final Map<String, Reporter> reporters = new HashMap<>();

    private CryptoUtils() {
    }

    public synchronized Reporter getReporter(String key) {
        Reporter reporter = reporters.get(key);
        if (reporter == null) {
            reporter = new Reporter(key);
            reporters.put(key, reporter);
        }
        return reporter;
    }

    public static class Reporter {
        private final String key;
        private final List<String> reported = new ArrayList<>();

        Reporter(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }

        public synchronized void report(String id) {
            if (id != null) {
                reported.add(id);
            }
        }
    }
}
