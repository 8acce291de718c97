package com.evveza.adreader.bean;

import com.evveza.common.BaseEntity;

public class RegisterBean extends BaseEntity<RegisterBean.RegisterData> {



    public static class RegisterData {
        private int transAmount;

        public int getTransAmount() {
            return transAmount;
        }
    }
}
