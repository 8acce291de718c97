package app.reader.chapterend.view;

import java.util.HashMap;
import java.util.Map;

/**
 * The chapter-end task views by task type, so one task can ask the next one to preload.
 */
public class ChapterEndViews {
    public static final Map<Integer, ChapterEndBaseView> viewMap = new HashMap<>();
}
