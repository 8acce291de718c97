package com.evveza.adreader.bean.bookVault;

public class BookVaultRankListBean {
    private int id;
    private int source;
    private String bookName;
    private String bookPic;
    private String classifySecondName;
    private int words;
    private int sort;
    private int iconId;
    private String readerDesc;
    private String units;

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

    public String getClassifySecondName() {
        return classifySecondName;
    }

    public int getWords() {
        return words;
    }

    public int getSort() {
        return sort;
    }

    public int getIconId() {
        return iconId;
    }

    public String getReaderDesc() {
        return readerDesc;
    }

    public String getUnits() {
        return units;
    }
}
