/*
 * Holds one int hash value, fixed once by the constructor.
 */
package app.hash;

public class PageHashBase {
    public final int pageHash;

    public PageHashBase(int pageHash) {
        this.pageHash = pageHash;
    }
}
