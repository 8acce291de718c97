package com.evveza.adreader.bean.cash;

import com.evveza.common.BaseEntity;
import java.util.List;

public class BenefitInfoConf extends BaseEntity<BenefitInfoConf.BenefitInfoBean> {



    public static class BenefitInfoBean {
        private List<BenefitBlockBean> blockList;

        public List<BenefitBlockBean> getBlockList() {
            return blockList;
        }
    }
}
