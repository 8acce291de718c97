package com.evveza.adreader.viewHolder.bookShelf;

import android.view.View;

import com.evveza.adreader.model.BookShelfItem;

import bookstore.rank.model.BookItem;

/**
 * One cell of the bookshelf. renderType: 10 section header with picture, 11 section header
 * without, 12 a recommended book (bookBean), 13 a book on the shelf (bookShelfItem), 14 the
 * add-books card, 15 an ad (adView).
 */
public class BookShelfRenderObject {
    public static final int TYPE_SECTION_IMAGE = 10;
    public static final int TYPE_SECTION = 11;
    public static final int TYPE_RECOMMEND_BOOK = 12;
    public static final int TYPE_SHELF_BOOK = 13;
    public static final int TYPE_ADD_MORE = 14;
    public static final int TYPE_AD = 15;

    public int renderType;
    public BookShelfItem bookShelfItem;
    public BookItem bookBean;
    public int bookIndex;
    public int rankId;
    public int sectionId;
    public String sectionHeaderUrl;
    public String sectionTitle;
    public String sectionJumpTitle;
    public String sectionJumpUrl;
    public boolean selected;
    public View adView;
}
