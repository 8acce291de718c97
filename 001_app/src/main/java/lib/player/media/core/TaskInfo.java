package lib.player.media.core;

import com.zenvorio.player.ylplayer.PlayerStyle;

/**
 * One video to play: its id and url, the cover view the player replaces in its anchor, how the
 * player fits the cover, and the values that go with its play records.
 */
public class TaskInfo {
    private String videoID;
    private String url;
    private String title;
    private String producer;
    private int coverID;
    private boolean cacheEnable;
    private PlayerStyle style = PlayerStyle.STYLE_FIT;
    public String customize1;
    public String customize2;
    public String customize3;
    public int cusInt1;
    public int cusInt2;
    public int cusInt3;
    public boolean cusBool1;
    public boolean cusBool2;
    public boolean cusBool3;

    public TaskInfo(String videoID, String url) {
        this.videoID = videoID;
        this.url = url;
    }

    /**
     * Takes over the source and record values of another task for the same video.
     */
    public void copyData(TaskInfo other) {
        videoID = other.videoID;
        url = other.url;
        title = other.title;
        producer = other.producer;
        cacheEnable = other.cacheEnable;
        customize1 = other.customize1;
        customize2 = other.customize2;
        customize3 = other.customize3;
        cusInt1 = other.cusInt1;
        cusInt2 = other.cusInt2;
        cusInt3 = other.cusInt3;
        cusBool1 = other.cusBool1;
        cusBool2 = other.cusBool2;
        cusBool3 = other.cusBool3;
    }

    public String getVideoID() {
        return videoID;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public TaskInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getProducer() {
        return producer;
    }

    public int getCoverID() {
        return coverID;
    }

    public TaskInfo setCoverID(int coverID) {
        this.coverID = coverID;
        return this;
    }

    public boolean cacheEnable() {
        return cacheEnable;
    }

    public PlayerStyle getStyle() {
        return style;
    }

    public TaskInfo setPlayerStyle(PlayerStyle style) {
        this.style = style;
        return this;
    }

    public String getCustomize1() {
        return customize1;
    }

    public String getCustomize2() {
        return customize2;
    }

    public String getCustomize3() {
        return customize3;
    }

    public int getCusInt1() {
        return cusInt1;
    }

    public int getCusInt2() {
        return cusInt2;
    }

    public int getCusInt3() {
        return cusInt3;
    }

    public boolean getCusBool1() {
        return cusBool1;
    }

    public boolean getCusBool2() {
        return cusBool2;
    }

    public boolean getCusBool3() {
        return cusBool3;
    }
}
