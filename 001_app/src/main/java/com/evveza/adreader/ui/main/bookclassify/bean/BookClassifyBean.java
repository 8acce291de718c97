package com.evveza.adreader.ui.main.bookclassify.bean;

public class BookClassifyBean {
}
