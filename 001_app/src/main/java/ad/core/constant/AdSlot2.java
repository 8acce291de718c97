/*
 * Slot codes 0 to 3, declared out of numeric order.
 */
package ad.core.constant;

public interface AdSlot2 {

    int SLOT_0 = 0;
    int SLOT_2 = 2;
    int SLOT_1=1;
    int SLOT_3=3;
}
