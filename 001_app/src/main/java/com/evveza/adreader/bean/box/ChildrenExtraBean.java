package com.evveza.adreader.bean.box;

public class ChildrenExtraBean {
    public int max;
    public String maxDesc;
    public int rewardType;

}
