/*
 * Offers a static preload call that takes a provider and performs no work.
 */
package ad.site.base;

public final class AdPreloader {
    public static void preload(AdProvider<?> adProvider) {

    }
}
