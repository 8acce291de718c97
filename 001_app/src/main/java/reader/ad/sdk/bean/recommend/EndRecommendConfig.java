package reader.ad.sdk.bean.recommend;

import java.util.LinkedHashMap;

/**
 * The chapter-end recommendation config as the server sent it. It is stored and handed on whole,
 * so every field the server gave is kept as it came.
 */
public class EndRecommendConfig extends LinkedHashMap<String, Object> {
}
