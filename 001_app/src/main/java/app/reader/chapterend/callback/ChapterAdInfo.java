/*
 * Listener contract that supplies a book id and a trace string.
 */
package app.reader.chapterend.callback;

import com.evveza.common.adapter.IBaseListener;

public interface ChapterAdInfo extends IBaseListener {

    int getBookId();

    String getTrace();

}
