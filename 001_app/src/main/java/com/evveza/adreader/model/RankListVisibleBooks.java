package com.evveza.adreader.model;

public class RankListVisibleBooks {
}
