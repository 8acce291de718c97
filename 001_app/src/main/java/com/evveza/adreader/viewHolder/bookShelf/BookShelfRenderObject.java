package com.evveza.adreader.viewHolder.bookShelf;

public class BookShelfRenderObject {
}
