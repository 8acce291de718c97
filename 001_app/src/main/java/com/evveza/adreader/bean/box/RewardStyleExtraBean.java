package com.evveza.adreader.bean.box;

public class RewardStyleExtraBean {
    public RewardDialogStyle coin;
    public RewardDialogStyle cash;
    public RewardDialogStyle withdraw;


    public static class RewardDialogStyle {
        public String desc;
        public String btn2;
        public String img;

    }
}
