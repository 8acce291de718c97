/*
 * Holds the mutable state a classify page renders from: module tags, the second-level classify id
 * and name, banners, and the classify list from the server. It also holds UI flags, which default
 * to index 0, not loaded, selectedId -1, an empty title, no more data and not refreshing.
 */
package app.reader.classify.model;

import com.evveza.adreader.ui.main.bookclassify.bean.BookClassifyBean;
import com.evveza.adreader.viewHolder.base.BaseRenderObj;

import java.util.List;

/**
 * 书籍分类FM 数据模型
 * 用于填充界面
 */
public class BookClassifyRenderObj extends BaseRenderObj {

    public List<BookClassifyBean.ModuleBean.ModuleTagBean> moduleTags;
    public int secondClassifyId;
    public String secondClassifyName;
    public List<BookClassifyBean.StyleBean.BannerBean> banners;
    //保存后台返回的分类数据
    public List<BookClassifyBean.ClassifyBean> classifies;

    public int selectedIndex = 0;//选中那个
    public boolean loaded = false;//是否已经加载数据
    public int selectedId = -1;//过滤数据的ID
    public String title = "";
    public boolean hasMore = false;
    public boolean refreshing = false;
}
