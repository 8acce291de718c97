package base.reader.app.module.record.bean;

/**
 * A chapter in the consumption details of one book.
 */
public class AdResponse extends BaseAd2 {
    /** The chapter that was bought. */
    public int id;
}
