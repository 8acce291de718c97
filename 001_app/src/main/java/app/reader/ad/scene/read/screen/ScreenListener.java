package app.reader.ad.scene.read.screen;

import app.cache.bean.ListenChapterBean;

/**
 * The reader screen a page-fill ad is asked for: its book, chapter, whether it is the first
 * screen, and the chapter's ad rules.
 */
public interface ScreenListener {
    int bookId();

    int chapterId();

    boolean isFirstScreen();

    ListenChapterBean getRequestParams();
}
