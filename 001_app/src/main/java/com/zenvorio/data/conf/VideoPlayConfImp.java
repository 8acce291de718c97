/*
 * Keeps one video playback flag, mute, which defaults to true. It is stored in table
 * "video_play_conf" under key "isMute", a name that differs from the field.
 */
package com.zenvorio.data.conf;

import com.lrz.multi.Interface.IMultiData;

import app.config.model.api.VideoPlayConf;
import app.storage.core.DataStoreManager;
import app.storage.core.ZLAll;

public final class VideoPlayConfImp implements IMultiData, VideoPlayConf {
    //是否静音
    public boolean mute = true;

    @Override
    public boolean isLazy() {
        return true;
    }

    @Override
    public void loadMulti(boolean force) {
        mute = DataStoreManager.INSTANCE.getStore().get("video_play_conf", "isMute", mute);
    }

    @Override
    public void saveMulti() {
        DataStoreManager.INSTANCE.getStore().put("video_play_conf", "isMute", mute);
    }

    @Override
    public String tableName() {
        return "video_play_conf";
    }

    @Override
    public String toString() {
        return ZLAll.gson.toJson(this);
    }

    @Override
    public boolean isMute() {
        return this.mute;
    }

    @Override
    public void setMute(boolean isMute) {
        // The setter writes straight to the store, so the new value does not wait for saveMulti.
        // loadMulti passes the current field as the default.
        this.mute = isMute;
        DataStoreManager.INSTANCE.getStore().put("video_play_conf", "isMute", isMute);
    }


}
