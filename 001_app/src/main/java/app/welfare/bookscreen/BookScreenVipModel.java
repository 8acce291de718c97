package app.welfare.bookscreen;

import com.evveza.common.ui.mvp.YLModel;

/**
 * 屏书，会员
 */
public class BookScreenVipModel extends YLModel<BookScreenVipPresenter> {


}
