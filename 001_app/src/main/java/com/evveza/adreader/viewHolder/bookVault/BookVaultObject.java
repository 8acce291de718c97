package com.evveza.adreader.viewHolder.bookVault;

import com.evveza.adreader.bean.bookVault.BookVaultBean;

import java.util.List;

/**
 * The classify block of the book vault: the channel (classify) and its categories.
 */
public class BookVaultObject {
    private final String classify;
    private final List<BookVaultBean.ItemsBean.ClassifyListBean> mClassifyListBeans;

    public BookVaultObject(String classify, List<BookVaultBean.ItemsBean.ClassifyListBean> classifyListBeans) {
        this.classify = classify;
        this.mClassifyListBeans = classifyListBeans;
    }

    public String getClassify() {
        return classify;
    }

    public List<BookVaultBean.ItemsBean.ClassifyListBean> getmClassifyListBeans() {
        return mClassifyListBeans;
    }
}
