/*
 * Gson-mapped theater item, also Serializable, that describes one show and carries its episode
 * list. The URL, video id and VideoItem accessors all read the first element of that list and fall
 * back to an empty string or null when it is null or empty. Identity is movieId plus thirdMovieId,
 * while hashCode uses movieId alone; this stays consistent because equal items always share a
 * movieId. Two getters rewrite their fields when read, so reading can change the stored state.
 */
package com.zenvorio.qingcheng.theater.bean;

import com.google.gson.annotations.SerializedName;
import com.zenvorio.qingcheng.main.video.VideoItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

public class TheaterBaseItemBean implements Serializable {
    @SerializedName("bannerImgUrl")
    private String bannerImgUrl;

    @SerializedName("cpId")
    private int cpId;

    @SerializedName("displayName")
    private String displayName;

    @SerializedName("firstSid")
    private int firstSid;

    @SerializedName("followNum")
    private int followNum;

    @SerializedName("fullFlag")
    private int fullFlag;

    @SerializedName("iconId")
    private int iconId;

    @SerializedName("id")
    private int id;

    @SerializedName("imgUrl")
    private String imgUrl;

    @SerializedName("intro")
    private String intro;

    @SerializedName("isInShelf")
    private int isInShelf;

    /**
     * Public and read directly elsewhere; its first element is the item every derived accessor
     * uses.
     */
    @SerializedName("episodeList")
    public ArrayList<VideoItem> list;

    @SerializedName("movieId")
    private int movieId;

    @SerializedName("recommend")
    private String recommend;

    @SerializedName("tag")
    private String tag;

    @SerializedName("thirdMovieId")
    public long thirdMovieId;

    @SerializedName("totalCnt")
    private int totalCnt;

    @SerializedName("type")
    private int type;

    /**
     * Being transient, this flag is skipped by Java serialization and by Gson's default exclusion,
     * so it always starts false after either form of deserialization.
     */
    public transient boolean hasPlay = false;

    public String getBannerImgUrl() {
        return bannerImgUrl;
    }

    public int getCpId() {
        return cpId;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * A stored 0 is replaced with movieId + 1 and kept, for example movieId 500 gives 501; later
     * changes to movieId do not update it.
     */
    public int getFirstSid() {
        if (firstSid == 0) {
            setFirstSid(getMovieId() + 1);
        }
        return firstSid;
    }

    public int getFollowNum() {
        return followNum;
    }

    public int getFullFlag() {
        return fullFlag;
    }

    public int getIconId() {
        return iconId;
    }

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIntro() {
        return intro;
    }

    public int getIsInShelf() {
        return isInShelf;
    }

    public ArrayList<VideoItem> getList() {
        return list;
    }

    public int getMovieId() {
        return movieId;
    }

    public String getRecommend() {
        return recommend;
    }

    public String getTag() {
        return tag;
    }

    public long getThirdMovieId() {
        return thirdMovieId;
    }

    public int getTotalCnt() {
        return totalCnt;
    }

    public int getType() {
        // Type 4 is rewritten to 1 in the field itself, so after the first read setType is the
        // only way to get 4 back; other values pass through unchanged.
        if (type == 4) {
            this.type = 1;
        }
        return type;
    }

    public String getUrl() {
        if (getList() != null && !getList().isEmpty()) {
            return getList().get(0).getUrl();
        }
        return "";
    }

    public String getVideoId() {
        if (getList() != null && !getList().isEmpty()) {
            // Built as movieId and the first episode's id joined by an underscore, for example 12
            // and 3 give "12_3".
            return movieId + "_" + getList().get(0).getEpisodeId();
        }
        return "";
    }

    public VideoItem getVideoItem() {
        if (getList() != null && !getList().isEmpty()) {
            return getList().get(0);
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TheaterBaseItemBean that = (TheaterBaseItemBean) o;
        // The class check excludes subclasses, so an instance never equals a subclass instance
        // even with the same ids.
        return movieId == that.movieId && thirdMovieId == that.thirdMovieId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(movieId);
    }

    public void setBannerImgUrl(String bannerImgUrl) {
        this.bannerImgUrl = bannerImgUrl;
    }

    public void setCpId(int cpId) {
        this.cpId = cpId;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setFirstSid(int firstSid) {
        this.firstSid = firstSid;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public void setFullFlag(int fullFlag) {
        this.fullFlag = fullFlag;
    }

    public void setHasPlay(boolean hasPlay) {
        this.hasPlay = hasPlay;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIsInShelf(int isInShelf) {
        this.isInShelf = isInShelf;
    }

    public void setList(ArrayList<VideoItem> list) {
        this.list = list;
    }

    public void setMovieId(int movieId) {
        this.movieId = movieId;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setThirdMovieId(long thirdMovieId) {
        this.thirdMovieId = thirdMovieId;
    }

    public void setTotalCnt(int totalCnt) {
        this.totalCnt = totalCnt;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * An existing list is cleared in place rather than replaced, so any other holder of that list
     * instance also ends up seeing only this item.
     */
    public void setVideoItem(VideoItem item) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
        list.add(item);
    }
}
