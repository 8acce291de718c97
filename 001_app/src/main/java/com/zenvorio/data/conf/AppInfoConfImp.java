/*
 * Keeps twelve String fields and one boolean inherited from AppInfoConf, and mirrors each of them
 * into the key-value store returned by MultiDataManager.INSTANCE.getStore() under the table
 * app_info_conf. loadMulti pulls every field from the store and saveMulti pushes every field back.
 * Each setter updates one field and writes only that key at once, while the getters just return
 * fields and never touch the store. saveByObj copies another AppInfoConf through those setters, so
 * copying produces the same per-key writes as calling them one by one.
 */
package com.zenvorio.data.conf;

import com.lrz.multi.Interface.IMultiClassData;
import com.lrz.multi.Interface.IMultiData;

import app.data.conf.base.AppInfoConf;
import app.store.core.GsonHolder;
import app.multi.core.MultiDataManager;

/**
 * Each persisted value is backed by exactly one store key, read in loadMulti and written in
 * saveMulti and in its setter.
 */
public final class AppInfoConfImp extends AppInfoConf implements IMultiData, IMultiClassData<AppInfoConf> {
    /**
     * Every store call in the class uses this name as its table. Changing it points all loads and
     * saves at a different set of keys, so values stored under the old name are no longer read.
     */
    @Override public String tableName() { return "app_info_conf"; }

    /**
     * These start values are what a fresh instance hands the store as fallbacks on its first
     * loadMulti: the empty string for every String and true for firstStart.
     */
    public AppInfoConfImp() {
        this.srcChannelId = "";
        this.deviceId = "";
        this.ip = "";
        this.userAgent = "";
        this.activeTags = "";
        this.uuid = "";
        this.firstStart = true;
        this.dpChan = "";
        this.insId = "";
        this.udid = "";
        this.androidId = "";
        this.channelId = "";
        this.oaid = "";
    }

    /**
     * Some store keys differ from the field names: deviceId uses device_id, firstStart uses
     * isFirstStart, androidId uses android_id and channelId uses channel_id. loadMulti, saveMulti
     * and each setter must use the same key string, or a value is written under one key and read
     * from another.
     */
    @Override
    public void loadMulti(boolean first) {
        // Each String read swaps a null field for the empty string before passing it as the
        // fallback, so the fallback given to the store is never null.
        srcChannelId = MultiDataManager.INSTANCE.getStore().get(tableName(), "srcChannelId", srcChannelId == null? "" : srcChannelId);
        deviceId = MultiDataManager.INSTANCE.getStore().get(tableName(), "device_id", deviceId == null? "" : deviceId);
        ip = MultiDataManager.INSTANCE.getStore().get(tableName(), "ip", ip == null? "" : ip);
        userAgent = MultiDataManager.INSTANCE.getStore().get(tableName(), "userAgent", userAgent == null? "" : userAgent);
        activeTags = MultiDataManager.INSTANCE.getStore().get(tableName(), "activeTags", activeTags == null? "" : activeTags);
        uuid = MultiDataManager.INSTANCE.getStore().get(tableName(), "uuid", uuid == null? "" : uuid);
        // firstStart is a primitive, so it needs no null guard; on a fresh instance its fallback
        // is true.
        firstStart = MultiDataManager.INSTANCE.getStore().get(tableName(), "isFirstStart", firstStart);
        dpChan = MultiDataManager.INSTANCE.getStore().get(tableName(), "dpChan", dpChan == null? "" : dpChan);
        insId = MultiDataManager.INSTANCE.getStore().get(tableName(), "insId", insId == null? "" : insId);
        udid = MultiDataManager.INSTANCE.getStore().get(tableName(), "udid", udid == null? "" : udid);
        androidId = MultiDataManager.INSTANCE.getStore().get(tableName(), "android_id", androidId == null? "" : androidId);
        channelId = MultiDataManager.INSTANCE.getStore().get(tableName(), "channel_id", channelId == null? "" : channelId);
        oaid = MultiDataManager.INSTANCE.getStore().get(tableName(), "oaid", oaid == null? "" : oaid);
    }

    /**
     * Writes all thirteen keys on every call, whether or not a value changed, using the same key
     * strings loadMulti reads.
     */
    @Override
    public void saveMulti() {
        MultiDataManager.INSTANCE.getStore().put(tableName(), "srcChannelId", srcChannelId);
        MultiDataManager.INSTANCE.getStore().put(tableName(), "device_id", deviceId);
        MultiDataManager.INSTANCE.getStore().put(tableName(), "ip", ip);
        MultiDataManager.INSTANCE.getStore().put(tableName(), "userAgent", userAgent);
        MultiDataManager.INSTANCE.getStore().put(tableName(), "activeTags", activeTags);
        MultiDataManager.INSTANCE.getStore().put(tableName(), "uuid", uuid);
        MultiDataManager.INSTANCE.getStore().put(tableName(), "isFirstStart", firstStart);
        MultiDataManager.INSTANCE.getStore().put(tableName(), "dpChan", dpChan);
        MultiDataManager.INSTANCE.getStore().put(tableName(), "insId", insId);
        MultiDataManager.INSTANCE.getStore().put(tableName(), "udid", udid);
        MultiDataManager.INSTANCE.getStore().put(tableName(), "android_id", androidId);
        MultiDataManager.INSTANCE.getStore().put(tableName(), "channel_id", channelId);
        MultiDataManager.INSTANCE.getStore().put(tableName(), "oaid", oaid);
    }

    @Override
    public String toString() { return GsonHolder.GSON.toJson(this); }

    @Override
    public String getActiveTags() {
        return this.activeTags;
    }

    /**
     * All String setters here share this pattern. An argument that is the same reference as the
     * field returns with no write, null is stored as the empty string, and anything else is
     * assigned and written under its key. For example, while udid still holds the constructor's
     * "", setUdid("") returns early because string literals are interned. setUdid(null) passes the
     * check, then stores and writes "". A distinct String with equal text is not reference-equal,
     * so it is written again.
     */
    @Override
    public void setUdid(String udid) {
        if (udid == this.udid) return;
        this.udid = udid == null? "" : udid;
        MultiDataManager.INSTANCE.getStore().put(tableName(), "udid", this.udid);
    }

    @Override
    public void setUuid(String uuid) {
        if (uuid == this.uuid) return;
        this.uuid = uuid == null? "" : uuid;
        MultiDataManager.INSTANCE.getStore().put(tableName(), "uuid", this.uuid);
    }

    /**
     * Each value goes through its setter, so each changed field is a separate store write. A null
     * origin throws NullPointerException on the first getter.
     */
    @Override
    public void saveByObj(AppInfoConf origin) {
        setSrcChannelId(origin.getSrcChannelId());
        setDeviceId(origin.getDeviceId());
        setIp(origin.getIp());
        setUserAgent(origin.getUserAgent());
        setActiveTags(origin.getActiveTags());
        setUuid(origin.getUuid());
        // setFirstStart has no early return, so this line writes isFirstStart on every saveByObj,
        // even when the String setters skip their writes.
        setFirstStart(origin.isFirstStart());
        setDpChan(origin.getDpChan());
        setInsId(origin.getInsId());
        setUdid(origin.getUdid());
        setAndroidId(origin.getAndroidId());
        setChannelId(origin.getChannelId());
        setOaid(origin.getOaid());
    }

    @Override
    public String getAndroidId() {
        return this.androidId;
    }

    @Override
    public String getChannelId() {
        return this.channelId;
    }

    @Override
    public String getDeviceId() {
        return this.deviceId;
    }

    @Override
    public String getDpChan() {
        return this.dpChan;
    }

    @Override
    public String getInsId() {
        return this.insId;
    }

    @Override
    public String getIp() {
        return this.ip;
    }

    @Override
    public boolean isFirstStart() {
        return this.firstStart;
    }

    @Override
    public String getOaid() {
        return this.oaid;
    }

    @Override
    public String getSrcChannelId() {
        return this.srcChannelId;
    }

    @Override
    public String getUserAgent() {
        return this.userAgent;
    }

    @Override
    public String getUdid() {
        return this.udid;
    }

    @Override
    public String getUuid() {
        return this.uuid;
    }

    @Override
    public void setActiveTags(String activeTags) {
        if (activeTags == this.activeTags) return;
        this.activeTags = activeTags == null? "" : activeTags;
        MultiDataManager.INSTANCE.getStore().put(tableName(), "activeTags", this.activeTags);
    }

    @Override
    public void setAndroidId(String androidId) {
        if (androidId == this.androidId) return;
        this.androidId = androidId == null? "" : androidId;
        MultiDataManager.INSTANCE.getStore().put(tableName(), "android_id", this.androidId);
    }

    @Override
    public void setChannelId(String channelId) {
        if (channelId == this.channelId) return;
        this.channelId = channelId == null? "" : channelId;
        MultiDataManager.INSTANCE.getStore().put(tableName(), "channel_id", this.channelId);
    }

    @Override
    public void setDeviceId(String deviceId) {
        if (deviceId == this.deviceId) return;
        this.deviceId = deviceId == null? "" : deviceId;
        MultiDataManager.INSTANCE.getStore().put(tableName(), "device_id", this.deviceId);
    }

    @Override
    public void setDpChan(String dpChan) {
        if (dpChan == this.dpChan) return;
        this.dpChan = dpChan == null? "" : dpChan;
        MultiDataManager.INSTANCE.getStore().put(tableName(), "dpChan", this.dpChan);
    }

    /**
     * Unlike the String setters, this one always assigns and writes, even when the flag already
     * holds the same value.
     */
    @Override
    public void setFirstStart(boolean firstStart) {
        this.firstStart = firstStart;
        MultiDataManager.INSTANCE.getStore().put(tableName(), "isFirstStart", this.firstStart);
    }

    @Override
    public void setInsId(String insId) {
        if (insId == this.insId) return;
        this.insId = insId == null? "" : insId;
        MultiDataManager.INSTANCE.getStore().put(tableName(), "insId", this.insId);
    }

    @Override
    public void setIp(String ip) {
        if (ip == this.ip) return;
        this.ip = ip == null? "" : ip;
        MultiDataManager.INSTANCE.getStore().put(tableName(), "ip", this.ip);
    }

    @Override
    public void setOaid(String oaid) {
        if (oaid == this.oaid) return;
        this.oaid = oaid == null? "" : oaid;
        MultiDataManager.INSTANCE.getStore().put(tableName(), "oaid", this.oaid);
    }

    @Override
    public void setSrcChannelId(String srcChannelId) {
        if (srcChannelId == this.srcChannelId) return;
        this.srcChannelId = srcChannelId == null? "" : srcChannelId;
        MultiDataManager.INSTANCE.getStore().put(tableName(), "srcChannelId", this.srcChannelId);
    }

    @Override
    public void setUserAgent(String userAgent) {
        if (userAgent == this.userAgent) return;
        this.userAgent = userAgent == null? "" : userAgent;
        MultiDataManager.INSTANCE.getStore().put(tableName(), "userAgent", this.userAgent);
    }

    /**
     * Answers false, as AppPopAdConfImp, BannerConfImp and ReadConfImp do; only
     * AppSaveCountConfImp answers true.
     */
    @Override
    public boolean isLazy() {
        return false;
    }
}
