/*
 * Holds the parameters of one ad load, filled through the nested Builder; build copies the
 * builder's values into a new object and derives a signature from them.
 */
package app.ad.base;

import app.ad.util.AdUtils;

public class AdRequestParams {
    public int siteId;
    public int bookId;
    public int chapterId;
    public int originId;
    public int reqTimeLimit;
    public int adLoadPolicy;
    public String extra;
    public String signature;

    public boolean isSpecialSite() {
        return this.siteId == 665;
    }

    public static class Builder {

        private int siteId;
        private int bookId;
        private int chapterId;
        private int originId;
        /**
         * Unless set, the load policy is 3, the ids and time limit are 0 and extra is null.
         */
        private int adLoadPolicy = 3;
        public String extra;

        private int reqTimeLimit;

        public Builder setBookId(int bookId) {
            this.bookId = bookId;
            return this;
        }

        public Builder setChapterId(int chapterId) {
            this.chapterId = chapterId;
            return this;
        }

        public Builder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public Builder setOriginId(int originId) {
            this.originId = originId;
            return this;
        }

        public Builder setReqTimeLimit(int reqTimeLimit) {
            this.reqTimeLimit = reqTimeLimit;
            return this;
        }

        public Builder setAdLoadPolicy(int adLoadPolicy) {
            this.adLoadPolicy = adLoadPolicy;
            return this;
        }

        public Builder setSiteId(int siteId) {
            this.siteId = siteId;
            return this;
        }

        /**
         * Each call yields a new object, so one builder can be changed and built again without
         * touching objects built earlier. The signature is computed from the site, book and
         * chapter ids alone; originId, extra, reqTimeLimit and adLoadPolicy do not feed it.
         */
        public AdRequestParams build() {
            AdRequestParams params = new AdRequestParams();
            params.siteId = this.siteId;
            params.bookId = this.bookId;
            params.chapterId = this.chapterId;
            params.originId = this.originId;
            params.extra = this.extra;
            params.reqTimeLimit = this.reqTimeLimit;
            params.adLoadPolicy = this.adLoadPolicy;
            params.signature = AdUtils.generateRequestId(params.siteId, params.bookId, params.chapterId);
            return params;
        }
    }

}
