/*
 * Source type constants, using only the even values 0, 2, 4 and 6.
 */
package ad.constant;

public interface AdSourceType {

    int SOURCE_0 = 0;
    int SOURCE_2 = 2;
    int SOURCE_4 = 4;
    int SOURCE_6 = 6;

}
