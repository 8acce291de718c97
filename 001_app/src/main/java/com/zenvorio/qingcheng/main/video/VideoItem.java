/*
 * Serializable, Gson-mapped episode record whose isFee, unlockType and the user's unlock state
 * decide how it may be watched; getWatchType turns them into a watch-type code.
 */
package com.zenvorio.qingcheng.main.video;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import shared.reader.app.module.config.PlayerState;
import shared.runtime.service.Services;
import shared.video.data.unlock.UnlockUtil;
import shared.video.data.unlock.mode.UnlockModeService;

/**
 * Video Item DTO
 */
public class VideoItem implements Serializable {
    /**
     * isFree treats only 1 as paid, so values 2 and 3 both count as free there.
     */
    @SerializedName("isFee")
    public int isFee; // 1付费
    /**
     * 解锁类型，isFee 为 3 时使用
     * 1 小说相关
     * 2 活动相关
     * 3 需单独配置
     **/
    private int unlockType;

    @SerializedName("episodeId")
    public int episodeId; //剧集id

    @SerializedName("price")
    public int price; //价格 短剧币

    @SerializedName("name")
    public String name; //名称

    @SerializedName("url")
    public String url; //影视链接


    public int getUnlockType() {
        return unlockType;
    }

    public void setUnlockType(int unlockType) {
        this.unlockType = unlockType;
    }


    public int getEpisodeId() {
        return episodeId;
    }

    public int getIsFee() {
        return isFee;
    }

    public int getPrice() {
        return price;
    }

    public String getUrl() {
        return url;
    }

    public boolean isFree() {
        return isFee != 1;
    }

    public void setFee(int isFee) {
        this.isFee = isFee;
    }


    /**
     * Checked in order: VIP-free always gives 3; isFee 3 maps unlockType 1, 3 and 2 to 2, 4 and 6,
     * and anything else to 5; isFee 2 gives 1; isFee 1 gives 7 only when the user is not
     * subscribed, the unlock mode is 2 and isUnlockedToday is false, otherwise 0 like every other
     * value.
     */
    public int getWatchType() {
        if (PlayerState.isVipFree()) {
            return 3;
        }
        int isFee = this.isFee;
        if (isFee == 3) {
            if (1 == getUnlockType()) {
                return 2;
            } else if (3 == getUnlockType()) {
                return 4;
            } else if (2 == getUnlockType()) {
                return 6;
            } else {
                return 5;
            }
        }
        if (isFee == 2) {
            return 1;
        } else if (isFee == 1) { // 付费
            if (!UnlockUtil.isSubscribed() && Services.instance.get(UnlockModeService.class).getUnlockMode() == 2
                    && !UnlockUtil.isUnlockedToday(PlayerState.getUserId())) {
                return 7;
            }

        }
        return 0;
    }


}
