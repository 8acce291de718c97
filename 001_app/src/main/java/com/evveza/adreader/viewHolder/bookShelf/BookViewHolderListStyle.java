package com.evveza.adreader.viewHolder.bookShelf;

import com.evveza.adreader.viewHolder.base.BaseViewHolder;

public class BookViewHolderListStyle extends BaseViewHolder {
}
