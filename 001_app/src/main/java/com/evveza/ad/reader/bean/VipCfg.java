package com.evveza.ad.reader.bean;

import java.io.Serializable;

import app.bid.model.Biddable;

/**
 * The server's rules for the VIP interstitial: shows per day, minutes read before the first one
 * and minutes read between two.
 */
public class VipCfg implements Serializable, Biddable {
    public int showCnt;
    public int readAge;
    public int interval;

    @Override
    public String toString() {
        return "VipCfg{showCnt=" + showCnt + ", readAge=" + readAge + ", interval=" + interval + "}";
    }
}
