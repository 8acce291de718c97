package app.ad.meituan;

import app.ad.rtb.model.BidResponseAdapter;

/**
 * Meituan bid response. Besides the first bid it tells when the exchange refused the device, after
 * which requests pause for the limit window.
 */
public class MeituanAdAdapter extends BidResponseAdapter {
    /**
     * No-bid reasons that mean the device itself is refused: suspected non-human traffic (4) and
     * unsupported device (6).
     */
    private static final int NBR_NON_HUMAN_TRAFFIC = 4;
    private static final int NBR_UNSUPPORTED_DEVICE = 6;

    public boolean isDeviceBlocked() {
        if (bidResponse == null || bid != null) {
            return false;
        }
        int nbr = bidResponse.getNbr();
        return nbr == NBR_NON_HUMAN_TRAFFIC || nbr == NBR_UNSUPPORTED_DEVICE;
    }
}
