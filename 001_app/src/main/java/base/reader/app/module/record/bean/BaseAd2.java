package base.reader.app.module.record.bean;

/**
 * A row of a record list (what it was, the amount, when); the list's own markers use the keys "-1" and "-2".
 */
public class BaseAd2 {
    public String key;
    public String title;
    public String amount;
    public String time;
}
