// Stand-in for the vivo ad SDK's NativeAdParams: position id, ad count and floor price of a native ad request.
package com.vivo.mobilead.nativead;

import com.vivo.mobilead.BaseAdParams;

public class NativeAdParams extends BaseAdParams {
    private int adCount = 1;

    private NativeAdParams(String positionId) {
        super(positionId);
    }

    public int getAdCount() {
        return adCount;
    }

    public static class Builder {
        private final NativeAdParams params;

        public Builder(String positionId) {
            params = new NativeAdParams(positionId);
        }

        public Builder setAdCount(int count) {
            params.adCount = Math.max(1, count);
            return this;
        }

        public Builder setFloorPrice(int price) {
            params.floorPrice = price;
            return this;
        }

        public NativeAdParams build() {
            return params;
        }
    }
}
