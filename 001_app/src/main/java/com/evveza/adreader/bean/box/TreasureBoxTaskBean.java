package com.evveza.adreader.bean.box;

public class TreasureBoxTaskBean {
}
