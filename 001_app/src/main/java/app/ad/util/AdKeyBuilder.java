package app.ad.util;

import app.reward.model.task.EcpmActionParam;

/**
 * Builds the key strings sent with reward notifies: the parts joined by "_".
 */
public class AdKeyBuilder {
    private static final String SEPARATOR = "_";

    public static String buildKey(Object... parts) {
        StringBuilder builder = new StringBuilder();
        if (parts == null) {
            return "";
        }
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                builder.append(SEPARATOR);
            }
            builder.append(parts[i] == null ? "" : String.valueOf(parts[i]));
        }
        return builder.toString();
    }

    public static String build(Object... parts) {
        return buildKey(parts);
    }

    /**
     * Key of an ecpm task: book, chapter, action type, count, and the ecpm the ad was shown at.
     */
    public static String buildKey(EcpmActionParam param, int ecpm) {
        if (param == null) {
            return buildKey(ecpm);
        }
        return buildKey(param.bookId, param.chapterId, param.actionType, param.count, ecpm);
    }
}
