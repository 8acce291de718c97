package com.evveza.adreader.bean.box;

public class TreasureBoxStyleBean {
    public String title;
    public String desc;
    public String img;

}
