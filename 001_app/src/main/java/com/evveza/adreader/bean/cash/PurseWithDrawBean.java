package com.evveza.adreader.bean.cash;

import com.evveza.common.BaseEntity;
import java.util.List;

public class PurseWithDrawBean extends BaseEntity<PurseWithDrawBean.WithdrawConfig> {



    public static class WithdrawConfig {
        private int balance;
        private List<Integer> amounts;
        private String rule;

        public int getBalance() {
            return balance;
        }

        public List<Integer> getAmounts() {
            return amounts;
        }

        public String getRule() {
            return rule;
        }
    }
}
