/*
 * Position type constants, one for each value from 0 through 4.
 */
package ad.constant;

public interface AdPositionType {
    int POSITION_0 = 0;
    int POSITION_1 = 1;
    int POSITION_2 = 2;
    int POSITION_3 = 3;
    int POSITION_4 = 4;

}
