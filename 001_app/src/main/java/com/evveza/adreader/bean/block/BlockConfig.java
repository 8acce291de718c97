package com.evveza.adreader.bean.block;

public class BlockConfig {
    private int earnMoney;

    public int getEarnMoney() {
        return earnMoney;
    }

    public boolean isEarnMoneyClose() {
        return earnMoney == 0;
    }
}
