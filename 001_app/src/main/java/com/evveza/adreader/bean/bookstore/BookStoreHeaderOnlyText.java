package com.evveza.adreader.bean.bookstore;

public class BookStoreHeaderOnlyText {
}
