/*
 * Gson-mapped tab of the theater screen: an id, a display name, a choice value and the groups of
 * items it contains.
 */
package com.zenvorio.qingcheng.theater.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TheaterTabInfoBean implements Serializable {

    @SerializedName("choice")
    private int choice;

    @SerializedName("displayName")
    private String displayName;

    @SerializedName("id")
    private int id;

    @SerializedName("list")
    private List<TheaterListTypeBean> list;

    public int getChoice() {
        return choice;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getId() {
        return id;
    }

    public List<TheaterListTypeBean> getList() {
        return list;
    }

    /**
     * Returns this so calls can be chained.
     */
    public TheaterTabInfoBean setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public void setList(List<TheaterListTypeBean> list) {
        this.list = list;
    }
}
