// Stand-in for the Yd SDK's native request parameters.
package com.fl.saas.api;

public class AdParams {
    private final String placeId;
    private int imageAcceptedWidth;
    private int imageAcceptedHeight;

    private AdParams(String placeId) {
        this.placeId = placeId;
    }

    public String getPlaceId() {
        return placeId;
    }

    public int getImageAcceptedWidth() {
        return imageAcceptedWidth;
    }

    public int getImageAcceptedHeight() {
        return imageAcceptedHeight;
    }

    public static class Builder {
        private final AdParams params;

        public Builder(String placeId) {
            params = new AdParams(placeId);
        }

        public Builder setImageAcceptedWidth(int width) {
            params.imageAcceptedWidth = width;
            return this;
        }

        public Builder setImageAcceptedHeight(int height) {
            params.imageAcceptedHeight = height;
            return this;
        }

        public AdParams build() {
            return params;
        }
    }
}
