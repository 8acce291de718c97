/*
 * Gson-mapped chapter state with toggleStatus, chapterNo, recomChapterNo and isListen integers;
 * the fields are public and can also be reached through accessors.
 */
package app.cache.bean;

import com.google.gson.annotations.SerializedName;

public class ListenChapterBean {

    @SerializedName("toggleStatus")
    public int toggleStatus;


    @SerializedName("chapterNo")
    public int chapterNo;
    @SerializedName("recomChapterNo")
    public int recomChapterNo;
    @SerializedName("isListen")
    public int isListen;

    public int getChapterNo() {
        return chapterNo;
    }


    public int getRecomChapterNo() {
        return recomChapterNo;
    }


    /**
     * Getter for isListen; there is no matching setter, so the value changes only through Gson or
     * direct field writes.
     */
    public int getListen() {
        return isListen;
    }

    public int getToggleStatus() {
        return toggleStatus;
    }

    public void setChapterNo(int chapterNo) {
        this.chapterNo = chapterNo;
    }

    public void setRecomChapterNo(int recomChapterNo) {
        this.recomChapterNo = recomChapterNo;
    }

    public void setToggleStatus(int toggleStatus) {
        this.toggleStatus = toggleStatus;
    }
}
