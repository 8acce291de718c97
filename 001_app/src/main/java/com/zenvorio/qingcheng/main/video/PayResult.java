/*
 * Response wrapper whose payload is a PayStatus carrying the pay status code, balance and episode
 * cost.
 */
package com.zenvorio.qingcheng.main.video;

import com.google.gson.annotations.SerializedName;
import com.evveza.common.BaseEntity;

public class PayResult extends BaseEntity<PayResult.PayStatus> {
    public static class PayStatus {
        @SerializedName("status")
        public int status;
        @SerializedName("balance")
        public int balance;
        @SerializedName("episodeCost")
        public int episodeCost;

        /**
         * Status 0 and three specific codes count as paid; any other code does not.
         */
        public boolean isPaid() {
            return status == 0 || status == 113003 || status == 113007 || status == 113004;
        }

        public int getBalance() {
            return balance;
        }
    }
}
