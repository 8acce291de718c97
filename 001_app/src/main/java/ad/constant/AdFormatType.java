/*
 * Integer constants for ad format kinds, numbered 0 to 4 plus 101.
 */
package ad.constant;

public interface AdFormatType {

    int FORMAT_0 = 0;

    int FORMAT_1 = 1;

    int FORMAT_2 = 2;

    int FORMAT_3 = 3;

    int FORMAT_4 = 4;

    int FORMAT_101 = 101;

}
