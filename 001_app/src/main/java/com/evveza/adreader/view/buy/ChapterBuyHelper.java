package com.evveza.adreader.view.buy;

public class ChapterBuyHelper {

    public interface BuyCallback {
    }
}
