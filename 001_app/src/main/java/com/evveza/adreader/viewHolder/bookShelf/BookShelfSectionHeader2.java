package com.evveza.adreader.viewHolder.bookShelf;

import com.evveza.adreader.viewHolder.base.BaseViewHolder;

public class BookShelfSectionHeader2 extends BaseViewHolder {
}
