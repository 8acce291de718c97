package app.reader.rank.model;

/**
 * One top-navigation tab of a rank channel, as handed to its page.
 */
public class RankTabBean {
    public int classifyId;
    public int id;
    public String title;
    public int sortType;
    public int type;
}
