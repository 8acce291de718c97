package com.evveza.adreader.viewHolder.bookStore;

import com.evveza.adreader.viewHolder.base.BaseViewHolder;

public class BottomTipsViewHolder extends BaseViewHolder {
}
