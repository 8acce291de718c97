package base.reader.app.module.record.bean;

/**
 * A book in the consumption records; status 1 has no per-chapter details.
 */
public class BookRecord extends BaseAd2 {
    public int bookId;
    public String bookName;
    public int bookState;
    public int status;
}
