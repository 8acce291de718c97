package com.evveza.adreader.bean.cash;

import java.util.List;

public class BenefitBlockBean {
    private List<BenefitActBean> actList;

    public List<BenefitActBean> getActList() {
        return actList;
    }
}
