package com.evveza.adreader.bean.bookVault;

import java.util.List;

public class BookVaultConditionDataBean {
    private String choseKey;
    private List<Item> list;

    public String getChoseKey() {
        return choseKey;
    }

    public List<Item> getList() {
        return list;
    }

    public static class Item {
        private String key;
        private String name;

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }
    }
}
