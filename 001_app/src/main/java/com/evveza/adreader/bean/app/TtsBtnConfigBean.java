package com.evveza.adreader.bean.app;

public class TtsBtnConfigBean {
    private int ttsBtn;
    private int ttsVipBtn;
    private int duration;
    private int maximumDuration;

    public int getTtsBtn() {
        return ttsBtn;
    }

    public int getTtsVipBtn() {
        return ttsVipBtn;
    }

    public int getDuration() {
        return duration;
    }

    public int getMaximumDuration() {
        return maximumDuration;
    }

    public boolean ttsBtnOpen() {
        return ttsBtn == 1;
    }

    public boolean ttsVipBtnOpen() {
        return ttsVipBtn == 1;
    }
}
