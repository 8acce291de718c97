package app.reader.ad.service.event;

/**
 * Posted when a benefit page opens; sourceHash is the page's hashCode.
 */
public class BenefitPageEvent {
    public final int sourceHash;

    public BenefitPageEvent(int sourceHash) {
        this.sourceHash = sourceHash;
    }
}
