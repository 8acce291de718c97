package cn.evvitra.ad.inland.core.config;

/**
 * One ad request's settings: the slot, the wanted size, the load timeout in seconds and the image
 * scale.
 */
public final class EvvitraSlotConfig {
    private final String slotID;
    private final int width;
    private final int height;
    private final float tolerateTime;
    private final int imageScale;

    private EvvitraSlotConfig(Builder builder) {
        this.slotID = builder.slotID;
        this.width = builder.width;
        this.height = builder.height;
        this.tolerateTime = builder.tolerateTime;
        this.imageScale = builder.imageScale;
    }

    public String getSlotID() {
        return slotID;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getTolerateTime() {
        return tolerateTime;
    }

    public int getImageScale() {
        return imageScale;
    }

    public static final class Builder {
        private String slotID;
        private int width;
        private int height;
        private float tolerateTime = 5f;
        private int imageScale = 1;

        public Builder setSlotID(String slotID) {
            this.slotID = slotID;
            return this;
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setTolerateTime(float tolerateTime) {
            this.tolerateTime = tolerateTime;
            return this;
        }

        public Builder setImageScale(int imageScale) {
            this.imageScale = imageScale;
            return this;
        }

        public EvvitraSlotConfig build() {
            return new EvvitraSlotConfig(this);
        }
    }
}
