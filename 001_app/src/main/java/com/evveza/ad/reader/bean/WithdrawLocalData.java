package com.evveza.ad.reader.bean;

import com.evveza.common.YYUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Today's progress of the chapter-end cash withdrawal: per step its state (0 locked, 1 video to
 * watch, 2 ready to withdraw, 3 withdrawn) and reward id, how often it was shown, the last
 * success and which tip shows.
 */
public class WithdrawLocalData implements Serializable {
    public static final int ITEM_COUNT = 3;

    public String date;
    public List<ItemStatus> itemStatus = new ArrayList<>();
    public int tipsIndex;
    public int exposedCount;
    public long lastSucceedTime;

    public static class ItemStatus implements Serializable {
        public int status;
        public String rewardId;
    }

    /**
     * A fresh day: the first step waits for its video, the others are locked.
     */
    public static WithdrawLocalData newState() {
        WithdrawLocalData data = new WithdrawLocalData();
        data.date = YYUtils.getCurrDate("yyyy-MM-dd");
        for (int i = 0; i < ITEM_COUNT; i++) {
            ItemStatus item = new ItemStatus();
            item.status = i == 0 ? 1 : 0;
            data.itemStatus.add(item);
        }
        return data;
    }
}
