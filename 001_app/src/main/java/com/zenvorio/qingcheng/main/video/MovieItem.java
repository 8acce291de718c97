/*
 * Gson-mapped, serializable record of one movie and its episode list, filled from a server
 * response, from a key/value map (which marks the item as cpId 2), from a TheaterBaseItemBean, or
 * by copy. Several getters derive a missing value and store it back: getEpisodeId falls back to
 * the first VideoItem, getIndex to episodeId minus movieId, and getThirdMovieId to movieId.
 * setMovieId also rewrites firstSid and, when cpId is already 2, episodeId, so cpId and index must
 * be set before it for that derivation to apply. Equality and hashing use movieId alone.
 */
package com.zenvorio.qingcheng.main.video;

import com.google.gson.annotations.SerializedName;
import com.zenvorio.qingcheng.theater.bean.TheaterBaseItemBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

/**
 * Movie Item DTO
 */
public class MovieItem implements Serializable {

    /**
     * Read through isInShelf(), where only 1 counts as in the shelf; setInShelf writes 1 or 2, so
     * any other value reads as not in the shelf.
     */
    @SerializedName("isInShelf")
    public int isInShelf;  //1 加入 2 未加入

    @SerializedName("status")
    public int status;  //剧集更新状态

    @SerializedName("movieName")
    public String name;    //影视名称

    @SerializedName("movieId")
    public int movieId;    //影视id

    @SerializedName("latestEpisode")
    public String latestEpisode;    //最新一集

    @SerializedName("imgUrl")
    public String imgUrl;    //图片URL

    @SerializedName("totalCnt")
    public int totalCnt;    //影视总集数

    @SerializedName("fullFlag")
    public int fullFlag;    //0 非全剧 1 全剧

    @SerializedName("recommend")
    public String recommend;    //影视简介

    @SerializedName("list")
    public ArrayList<VideoItem> list;

    @SerializedName("bannerImgUrl")
    public String bannerImgUrl;  //图片URL

    @SerializedName("offset")
    public int offset;  // 进度条位置

    @SerializedName("episodeId")
    public int episodeId;  //剧集id

    @SerializedName("tag")
    public String tag;    //影视标签

    /**
     * 影视剧来源(默认1, 2:头条)
     **/
    @SerializedName("cpId")
    private int cpId = 1;


    @SerializedName("firstSid")
    public int firstSid;    //影视集数开始标记

    @SerializedName("followNum")
    private int followNum;

    @SerializedName("intro")
    public String intro;

    @SerializedName("thirdMovieId")
    public long thirdMovieId;    //第三方影视id

    /**
     * Not mapped from JSON; it is set by copyFromTT or setIndex, otherwise derived on the first
     * getIndex call and then cached.
     */
    private int index;    //集

    public MovieItem() {
    }

    public MovieItem(int movieId) {
        this.movieId = movieId;
    }


    public boolean isSelected;

    /**
     * Fills a field only where the map value has the exact expected type, so a missing key or, for
     * example, an Integer drama_id leaves that field unchanged. It sets cpId to 2 but never
     * touches movieId, so episodeId and firstSid are not derived here.
     */
    public MovieItem copyFromTT(Map<String, Object> objectMap) {
        Object drama_id = objectMap.get("drama_id");
        if (drama_id instanceof Long) {
            thirdMovieId = ((Long) drama_id).longValue();
        }
        Object title = objectMap.get("title");
        if (title instanceof String) {
            name = (String) title;
        }
        Object index = objectMap.get("index");
        if (index instanceof Integer) {
            this.index = (Integer) index;
        }
        setCpId(2);

        Object status = objectMap.get("status");
        if (status instanceof Integer) {
            this.status = (Integer) status + 1;//头条的状态值加1后存入
        }

        Object total = objectMap.get("total");
        if (total instanceof Integer) {
            this.totalCnt = (Integer) total;
        }

        Object cover_image = objectMap.get("cover_image");
        if (cover_image instanceof String) {
            this.imgUrl = (String) cover_image;
        }

        Object desc = objectMap.get("desc");
        if (desc instanceof String) {
            this.recommend = (String) desc;
        }
        return this;
    }

    /**
     * Copies display and shelf fields from a theater bean. setMovieId runs first, while cpId still
     * holds this item's previous value, and the bean's cpId is applied last; status is always set
     * to 1.
     */
    public MovieItem copyFromTheater(TheaterBaseItemBean data) {
        setMovieId(data.getMovieId());
        this.name = data.getDisplayName();
        this.imgUrl = data.getImgUrl();
        this.totalCnt = data.getTotalCnt();
        this.fullFlag = data.getFullFlag();
        this.recommend = data.getRecommend();
        this.list = data.getList();
        this.bannerImgUrl = data.getBannerImgUrl();
        this.status = 1;
        this.isInShelf = data.getIsInShelf();
        this.followNum = data.getFollowNum();
        this.cpId = data.getCpId();
        return this;
    }

    /**
     * Shallow copy: the new item shares this item's list object. setMovieId runs on a fresh item
     * whose cpId is 1, so it only sets firstSid to movieId + 1; episodeId, tag, thirdMovieId,
     * index, intro, type and isSelected are not carried over.
     */
    public MovieItem copy() {
        MovieItem movieItem = new MovieItem();
        movieItem.setMovieId(this.movieId);
        movieItem.name = this.name;
        movieItem.latestEpisode = this.latestEpisode;
        movieItem.imgUrl = this.imgUrl;
        movieItem.totalCnt = this.totalCnt;
        movieItem.fullFlag = this.fullFlag;
        movieItem.recommend = this.recommend;
        movieItem.list = this.list;
        movieItem.bannerImgUrl = this.bannerImgUrl;
        movieItem.status = this.status;
        movieItem.isInShelf = this.isInShelf;
        movieItem.offset = this.offset;
        movieItem.followNum = this.followNum;
        movieItem.cpId = this.cpId;
        return movieItem;
    }

    public boolean isInShelf() {
        return isInShelf == 1;
    }

    public void setInShelf(boolean inShelf) {
        isInShelf = inShelf ? 1 : 2;
    }

    public int getFirstSid() {
        return firstSid;
    }

    public String getIntro() {
        return intro;
    }

    /**
     * Falls back to movieId when no positive third-party id is set, and keeps that value for later
     * calls.
     */
    public long getThirdMovieId() {
        if (thirdMovieId <= 0) {
            thirdMovieId = movieId;
        }
        return thirdMovieId;
    }

    public int getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public int getMovieId() {
        return movieId;
    }

    public String getLatestEpisode() {
        return latestEpisode;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getTotalCnt() {
        return totalCnt;
    }

    public int getFullFlag() {
        return fullFlag;
    }

    public String getRecommend() {
        return recommend;
    }

    public String getBannerImgUrl() {
        return bannerImgUrl;
    }

    public int getOffset() {
        return offset;
    }

    /**
     * An explicit episodeId wins; otherwise the first episode in the list is used, and 0 means
     * neither is available.
     */
    public int getEpisodeId() {
        if (episodeId != 0) {
            return episodeId;
        }
        if (getList().isEmpty()) {
            return 0;
        }
        return getList().get(0).getEpisodeId();
    }


    /**
     * Creates and stores an empty list when none is set, so the methods here never see a null
     * list.
     */
    public ArrayList<VideoItem> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public String getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns null, not an empty item, when there are no episodes; getUrl likewise returns an
     * empty string in that case.
     */
    public VideoItem getVideoItem() {
        if (getList().isEmpty()) {
            return null;
        }
        return getList().get(0);
    }

    public int getCpId() {
        return cpId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getUrl() {
        if (getList().isEmpty()) {
            return "";
        }
        return getList().get(0).getUrl();
    }

    private int type = 0;

    /**
     * Key of the form movieId_episodeId, e.g. movie 1000 with episode 1003 gives "1000_1003".
     */
    public String getVideoId() {
        return getMovieId() + "_" + getEpisodeId();
    }

    /**
     * Episode number derived from the ids, clamped to at least 1 and then cached in index.
     * Example: movieId 1000 and episodeId 1003 give 3; with no episodeId and an empty list, 0 -
     * 1000 is negative, so the result is 1.
     */
    public int getIndex() {
        if (index == 0) {
            index = getEpisodeId() - getMovieId();
        }
        if (index <= 0) {
            index = 1;
        }
        return index;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setFullFlag(int fullFlag) {
        this.fullFlag = fullFlag;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setFirstSid(int firstSid) {
        this.firstSid = firstSid;
    }

    public void setCpId(int cpId) {
        this.cpId = cpId;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setList(ArrayList<VideoItem> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTotalCnt(int totalCnt) {
        this.totalCnt = totalCnt;
    }

    public void setEpisodeId(int episodeId) {
        this.episodeId = episodeId;
    }

    /**
     * With cpId 2, episodeId becomes movieId plus getIndex(); e.g. movieId 500 with index 0,
     * episodeId 0 and no episodes gives index 1 (now cached), so episodeId is 501. firstSid is
     * always movieId + 1.
     */
    public void setMovieId(int movieId) {
        this.movieId = movieId;
        if (cpId == 2) {
            setEpisodeId(this.movieId + getIndex());
        }
        setFirstSid(this.movieId + 1);

    }

    public void setThirdMovieId(long thirdMovieId) {
        this.thirdMovieId = thirdMovieId;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    /**
     * Two items are equal when their movieId matches, whatever their other fields hold.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MovieItem movieItem = (MovieItem) o;
        return movieId == movieItem.movieId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(movieId);
    }
}
