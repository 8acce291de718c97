/*
 * Declares the contract for querying, reading and writing an integer download state per book.
 */
package app.download.book.state;

public interface DownloadControl {
    int queryState(int bookId, int chapterCount);
    int getState(int bookId);
    void setState(int bookId, int state);
}
