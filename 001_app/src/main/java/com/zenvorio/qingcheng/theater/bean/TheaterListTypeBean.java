/*
 * Gson-mapped group of theater items inside a tab, with its own id, title, type and refer data.
 * copy() builds a new group object that shares the original's item list.
 */
package com.zenvorio.qingcheng.theater.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TheaterListTypeBean implements Serializable {
    @SerializedName("displayName")
    private String displayName;
    @SerializedName("id")
    private int id;
    public List<TheaterBaseItemBean> list;
    @SerializedName("referIdList")
    private List<Integer> referIdList;
    @SerializedName("refers")
    private String refers;
    @SerializedName("type")
    private int type;

    public String getDisplayName() {
        return displayName;
    }

    public int getId() {
        return id;
    }

    public List<TheaterBaseItemBean> getList() {
        return list;
    }

    public List<Integer> getReferIdList() {
        return referIdList;
    }

    public String getRefers() {
        return refers;
    }

    /**
     * The int field is boxed on return and is never null.
     */
    public Integer getType() {
        return type;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setList(List<TheaterBaseItemBean> list) {
        this.list = list;
    }

    public void setRefers(String refers) {
        this.refers = refers;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The copy holds the same list instance, so changing its items affects the original;
     * referIdList is not assigned and stays null in the copy.
     */
    public TheaterListTypeBean copy() {
        TheaterListTypeBean bean = new TheaterListTypeBean();
        bean.id = this.id;
        bean.type = this.type;
        bean.displayName = this.displayName;
        bean.refers = this.refers;
        bean.list = this.list;
        return bean;
    }
}
