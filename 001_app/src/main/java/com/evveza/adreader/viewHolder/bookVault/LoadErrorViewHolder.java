package com.evveza.adreader.viewHolder.bookVault;

import com.evveza.adreader.viewHolder.base.BaseViewHolder;

public class LoadErrorViewHolder extends BaseViewHolder {
}
