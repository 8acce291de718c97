/*
 * Plain mode codes 0 to 5, available at run time.
 */
package ad.core.constant;

public interface AdMode {

    int MODE_0 = 0;
    int MODE_1 = 1;
    int MODE_2 = 2;
    int MODE_3 = 3;
    int MODE_4 = 4;
    int MODE_5 = 5;

}
