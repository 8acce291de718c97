/*
 * Holds five integer pop-up ad settings as a plain Serializable bean: a maximum show count, a
 * request time limit, a time-type code, an interval between pop-ups and a daily reading time.
 * @Table names the table, and each getter and setter pair carries a @GetField or @SetField with
 * its key. @SerializedName fixes the JSON names. AppPopAdConfImp overrides these accessors to add
 * a store write under the same keys.
 */
package com.zenvorio.data.conf;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.multi.core.api.GetField;
import app.multi.core.api.SetField;
import app.multi.core.api.Table;

@Table(name = "app_pop_ad_conf")
public class AppPopAdConf implements Serializable {

    /**
     * 首次开屏
     */
    public static final int POP_TYPE_FIRST_BOOT = 1;
    /**
     * 全天
     */
    public static final int POP_TYPE_ALL_TIME = 2;

    /**
     * 最大弹窗显示次数
     */
    @SerializedName("popCount")
    public int popCount;
    /**
     * 弹窗广告请求最大时长
     */
    @SerializedName("reqTime")
    public int reqTime;
    /**
     * 弹窗时间类型
     */
    @SerializedName("popTime")
    public int popTime;
    /**
     * 两次弹窗的时间间隔
     */
    @SerializedName("popInterval")
    public int popInterval;
    /**
     * 配置的当日累计阅读时长
     */
    @SerializedName("readTime")
    public int readTime;

    @GetField(name = "popCount")
    public int getPopCount() {
        return this.popCount;
    }

    @GetField(name = "popInterval")
    public int getPopInterval() {
        return this.popInterval;
    }

    @GetField(name = "popTime")
    public int getPopTime() {
        return this.popTime;
    }

    @GetField(name = "readTime")
    public int getReadTime() {
        return this.readTime;
    }

    /**
     * The method name speaks of a request time limit, but it reads the reqTime field, and its
     * annotation carries reqTime, the same key AppPopAdConfImp uses.
     */
    @GetField(name = "reqTime")
    public int getReqTimeLimit() {
        return this.reqTime;
    }

    @SetField(name = "popCount")
    public void setPopCount(int popCount) {
        this.popCount = popCount;
    }

    @SetField(name = "popInterval")
    public void setPopInterval(int popInterval) {
        this.popInterval = popInterval;
    }

    @SetField(name = "popTime")
    public void setPopTime(int popTime) {
        this.popTime = popTime;
    }

    @SetField(name = "readTime")
    public void setReadTime(int readTime) {
        this.readTime = readTime;
    }

    /**
     * The parameter is named reqTimeLimit but lands in reqTime, matching the getter above.
     */
    @SetField(name = "reqTime")
    public void setReqTimeLimit(int reqTimeLimit) {
        this.reqTime = reqTimeLimit;
    }

    /**
     * Builds a labelled summary of popTime, popCount, reqTime and readTime, in that order, with
     * each label taken from that field's description. popInterval is not part of the text.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AppPopAdConfig{弹窗时间类型 =");
        sb.append(this.popTime);
        sb.append(", 最大弹窗显示次数 =");
        sb.append(this.popCount);
        sb.append(", 弹窗广告请求最大时长 =");
        sb.append(this.reqTime);
        sb.append(", 配置的当日累计阅读时长 =");
        sb.append(this.readTime);
        sb.append('}');
        return sb.toString();
    }
}
