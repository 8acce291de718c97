/*
 * Wraps one mutable int ad site value with a getter and setter.
 */
package app.model;

public class AdSite {
    private int adSite;

    public AdSite(int adSite) {
        this.adSite = adSite;
    }

    public int getAdSite() {
        return adSite;
    }

    public void setAdSite(int adSite) {
        this.adSite = adSite;
    }
}
