/*
 * Holds per-slot bidding ratios and flags, which are built through the nested Builder, whose
 * chained setters each return the builder. build copies every builder field into a new BidConfig,
 * so each call, and each call to getBidConfig, which only calls build, yields an independent
 * object. Fields never set keep the Java defaults of 0 and false. BaseAdResult reads percent,
 * ecpmPercent, windPercent and bivalence when it prices bids.
 */
package app.bid.model;

public class BidConfig {
    public float percent;
    public float ecpmPercent;
    public float windPercent;
    public int reqTimes;
    public int place;
    public int requestType;
    /**
     * When true, BaseAdResult.onBiddingSuccess switches to second-price settlement instead of
     * passing the given price through.
     */
    public boolean bivalence;

    public static class Builder {

        public float percent;
        public float ecpmPercent;
        public float windPercent;
        public int reqTimes;
        public int place;
        public int requestType;
        public boolean bivalence;

        public Builder() {

        }

        public Builder setBivalence(boolean bivalence) {
            this.bivalence = bivalence;
            return this;
        }

        public Builder setPercent(float percent) {
            this.percent = percent;
            return this;
        }

        public Builder setReqTimes(int reqTimes) {
            this.reqTimes = reqTimes;
            return this;
        }

        public Builder setPlace(int place) {
            this.place = place;
            return this;
        }

        public Builder setRequestType(int requestType) {
            this.requestType = requestType;
            return this;
        }

        public Builder setEcpmPercent(float ecpmPercent) {
            this.ecpmPercent = ecpmPercent;
            return this;
        }

        public Builder setWindPercent(float windPercent) {
            this.windPercent = windPercent;
            return this;
        }

        /**
         * Setter calls made later on the same builder do not affect objects already built.
         */
        public BidConfig build() {
            BidConfig bridgeSlot = new BidConfig();
            bridgeSlot.percent = percent;
            bridgeSlot.ecpmPercent = ecpmPercent;
            bridgeSlot.windPercent = windPercent;
            bridgeSlot.reqTimes = reqTimes;
            bridgeSlot.place = place;
            bridgeSlot.requestType = requestType;
            bridgeSlot.bivalence = bivalence;
            return bridgeSlot;
        }

        public BidConfig getBidConfig() {
            return build();
        }
    }

}
