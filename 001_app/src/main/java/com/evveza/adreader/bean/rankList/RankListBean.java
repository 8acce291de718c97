package com.evveza.adreader.bean.rankList;

public class RankListBean {
    private int bookId;
    private String bookName;
    private String bookPic;
    private String author;
    private String intro;
    private String classifyName;
    private int sort;

    public int getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBookPic() {
        return bookPic;
    }

    public String getAuthor() {
        return author;
    }

    public String getIntro() {
        return intro;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public int getSort() {
        return sort;
    }
}
