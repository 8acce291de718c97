package com.evveza.ad.reader.bean;

import java.io.Serializable;

import app.bid.model.Biddable;

/**
 * The server's rules for the treasure-dig interstitial: shows left today and the reading
 * seconds before the first one and between two, the lowest ecpm that may show it; curEcpm is the price recorded when it passed.
 */
public class WaBaoCfg implements Serializable, Biddable {
    public int times;
    public Config config;
    public int curEcpm;

    public int getTimes() {
        return times;
    }

    public Config getConfig() {
        return config;
    }

    public static class Config implements Serializable {
        public int readAge;
        public int interval;
        public int ecpm;
        public String rule;
    }

    @Override
    public String toString() {
        return "WaBaoCfg{times=" + times + ", readAge=" + (config == null ? 0 : config.readAge)
                + ", interval=" + (config == null ? 0 : config.interval) + ", curEcpm=" + curEcpm + "}";
    }
}
