package com.evveza.adreader.viewHolder.bookVault;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the book vault's filter screen: the filter groups (header row) or a book, with the
 * sort it was fetched by ("readers", "cpsUpdateTime", "createTime") and the trace prefix of its
 * clicks.
 */
public class BookVaultConditionRenderObject {
    public List<Object> list = new ArrayList<>();
    public String orderBy = "";
    public String prefix = "";
}
