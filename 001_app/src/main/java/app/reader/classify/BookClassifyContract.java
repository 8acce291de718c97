/*
 * Pairs one Presenter type with two views. ClassifyView receives the whole classify response, and
 * PageView receives the parts of a single classify entry. Because both views bind the same
 * Presenter through BaseContractView, one presenter class can serve either view. Both views report
 * failures through loadError with a code and a message.
 */
package app.reader.classify;

import com.evveza.adreader.ui.main.bookclassify.bean.BookClassifyBean;
import com.evveza.common.base.BaseContractView;

import java.util.List;

import app.reader.classify.response.BookClassifyResponse;

/**
 * 书籍分类 MVP 契约
 * @description 定义书籍分类页面的 View 与 Presenter 接口，采用 Contract 内部接口模式。
 */
public interface BookClassifyContract {

    interface ClassifyView extends BaseContractView<Presenter> {
        void showClassifyInfo(BookClassifyResponse bookClassifyResponse);

        void loadError(int code, String msg);
    }

    /**
     * 分类详情页视图接口
     */
    interface PageView extends BaseContractView<Presenter> {
        void showClassifyPage(BookClassifyBean.SecondClassifyBean secondClassifyBean, List<BookClassifyBean.ModuleBean> moduleBeans, BookClassifyBean.StyleBean style, List<BookClassifyBean.TagBean> tags);

        void loadError(int code, String msg);
    }

    interface Presenter {
        void cancel();

        void loadClassify(String classifyId);

        void loadClassifyPage(int classifyId);
    }
}
