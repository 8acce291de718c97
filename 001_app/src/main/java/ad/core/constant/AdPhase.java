/*
 * Two phase codes, 1 and 2. Zero has no name.
 */
package ad.core.constant;

public interface AdPhase {

    int PHASE_1=1;
    int PHASE_2=2;
}
