package com.evveza.adreader.bean.cash;

import java.util.List;

public class TaskVideoStyleDTO {
    private List<LevelListBean> list;

    public List<LevelListBean> getList() {
        return list;
    }
}
