package com.evveza.adreader.ui.main.rankList.newversion.item;

public class Presenter {
}
