/*
 * Int limit-type codes 0 to 4, plus extra names reusing 1 and 2, so separate names can share a
 * value.
 */
package app.ads.core.strategy.constants;

public interface LimitTypeConstants {
    int TYPE_NONE = 0;
    int TYPE_AD = 1;
    int TYPE_PLACE = 2;
    int TYPE_TOTAL = 3;
    int TYPE_EXTRA = 4;

    int TYPE_FIRST = 1;
    int TYPE_SECOND = 2;

    int TYPE_THIRD = 1;
    int TYPE_FOURTH = 2;
}
