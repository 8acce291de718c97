package base.reader.app.module.record.bean;

/**
 * A row of a record list; the list's own markers use the keys "-1" and "-2".
 */
public class BaseAd2 {
    public String key;
}
