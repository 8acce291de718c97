/*
 * Reports whether an ad is available and gives its tag string.
 */
package ad.info;

public interface AdStatus {

    boolean isAvailable();

    String getAdTag();
}
