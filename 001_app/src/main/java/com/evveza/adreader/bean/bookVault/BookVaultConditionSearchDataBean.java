package com.evveza.adreader.bean.bookVault;

public class BookVaultConditionSearchDataBean {
    private int id;
    private int source;
    private String bookName;
    private String bookPic;
    private String authorName;
    private String intro;
    private String recommend;
    private String classifyOrTag;
    private int fullFlag;
    private int iconId;
    private String readerDesc;
    private String createTime;
    private String updateTime;
    public String wordsDesc;

    public int getId() {
        return id;
    }

    public int getSource() {
        return source;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBookPic() {
        return bookPic;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getIntro() {
        return intro;
    }

    public String getRecommend() {
        return recommend;
    }

    public String getClassifyOrTag() {
        return classifyOrTag;
    }

    public int getFullFlag() {
        return fullFlag;
    }

    public int getIconId() {
        return iconId;
    }

    public String getReaderDesc() {
        return readerDesc;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
