/*
 * A single slot flag with value 0x01, the lowest bit of an int.
 */
package ad.constant;

public interface SlotFlag {

    int FLAG_1 = 0x01;
}
