package app.reader.core.common.event;

/**
 * Posted when a book is added to the shelf.
 */
public class AddBookshelfEvent {
    private final int bookId;

    public AddBookshelfEvent(int bookId) {
        this.bookId = bookId;
    }

    public int getBookId() {
        return bookId;
    }
}
