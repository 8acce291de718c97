package app.reader.page.ad.config.model;

/**
 * A page's ad config; extra carries the ad place id.
 */
public class PageAdModel {
    private String extra;

    public String getExtra() {
        return extra;
    }
}
