package com.evveza.adreader.bean.cash;

public class BenefitStyleBean {
    private int style;
    private String posSet;
    private String extra;

    public int getStyle() {
        return style;
    }

    public String getPosSet() {
        return posSet;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
