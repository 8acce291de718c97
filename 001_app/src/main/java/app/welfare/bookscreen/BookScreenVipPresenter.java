/*
 * Presenter linking BookScreenVipView with BookScreenVipModel; its initData is empty, so it loads
 * no data.
 */
package app.welfare.bookscreen;

import com.evveza.adreader.ui.main.welfare.vip.BookScreenVipView;
import com.evveza.common.ui.mvp.YLPresenter;

/**
 * 屏书，会员
 */
public class BookScreenVipPresenter extends YLPresenter<BookScreenVipView, BookScreenVipModel> {

    @Override
    public void initData() {
    }

}
