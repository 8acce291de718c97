package com.evveza.adreader.viewHolder.bookStore;

public class BookStoreRenderObject {
}
