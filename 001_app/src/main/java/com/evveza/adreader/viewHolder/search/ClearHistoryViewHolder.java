package com.evveza.adreader.viewHolder.search;

import com.evveza.adreader.viewHolder.base.BaseViewHolder;

public class ClearHistoryViewHolder extends BaseViewHolder {
}
