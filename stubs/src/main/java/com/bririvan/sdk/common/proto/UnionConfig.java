// Stand-in for Domob's union configuration protocol: the DSP ids.
package com.bririvan.sdk.common.proto;

public final class UnionConfig {
    private UnionConfig() {
    }

    public enum UnionDspId {
        UNION_UNKNOWN(0), UNION_DOMOB(1);

        private final int number;

        UnionDspId(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }
    }
}
