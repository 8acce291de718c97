package core.app.base.data.history;

/**
 * A watched drama as the history keeps it: its last episode, cover, name, size and time (seconds).
 */
public class HistoryRecord {
    public int movieId;
    public int episodeId;
    public String name;
    public String imgUrl;
    public int totalCnt;
    public long time;
    public int status;

    public void setMovieId(int movieId) {
        this.movieId = movieId;
    }

    public void setEpisodeId(int episodeId) {
        this.episodeId = episodeId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setTotalCnt(int totalCnt) {
        this.totalCnt = totalCnt;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
