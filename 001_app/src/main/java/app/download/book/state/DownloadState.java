/*
 * Integer codes for the stages of a book download; DownloadBookManager maps each one to a log
 * label.
 */
package app.download.book.state;

public class DownloadState {
    public static final int STATE_WAITING = 1;
    public static final int STATE_DOWNLOADING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_ERROR = 4;
    public static final int STATE_COMPLETE = 5;
    public static final int STATE_DELETED = 6;
}
