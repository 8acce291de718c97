// Stand-in for the OPPO (heytap) ad SDK's InitParams: options the SDK starts with.
package com.heytap.msp.mobad.api;

public class InitParams {
    private MobCustomController customController;
    private boolean debug;

    public MobCustomController getMobCustomController() {
        return customController;
    }

    public boolean isDebug() {
        return debug;
    }

    public static class Builder {
        private final InitParams params = new InitParams();

        public Builder setMobCustomController(MobCustomController controller) {
            params.customController = controller;
            return this;
        }

        public Builder setDebug(boolean debug) {
            params.debug = debug;
            return this;
        }

        public InitParams build() {
            return params;
        }
    }
}
