package app.reader.rank;

import com.evveza.adreader.bean.bookVault.BookVaultRankListBean;

import java.util.List;

import app.reader.rank.model.RankConfigBean;
import app.reader.rank.model.RankDetailInfo;

public interface RankContract {

    /**
     * Unlike the TTS view, this view has no setPresenter. The presenter holds it until release()
     * clears it.
     */
    interface View2 {
        /**
         * 展示次要页面
         *
         * @param data 实际请求数据
         */
        void showSecondPage(RankDetailInfo data);

        /**
         * On a request failure BookRankListPresenter passes isCache as false.
         */
        void showSecondPageError(boolean isCache, int code, String msg);

        /**
         * 展示榜单页面的配置信息
         *
         */
        void showConfigData(RankConfigBean configBean);

        void showConfigError(boolean isCache, int code, String msg);

        /**
         * BookRankListPresenter sets isCache to page == 1, so it is true exactly for the first
         * page.
         */
        void showRankList(List<BookVaultRankListBean> data, boolean isCache);

        void showRankListError(boolean isCache, int code, String msg);
    }

    interface Presenter {

        void release();

        /**
         * 加载次要页面
         *
         * @param classify 排行榜分类
         * @param id 导航标签id
         * @param type 导航标签类型
         */
        void loadSecondPage(int classify, int id, int type);

        /**
         * 加载排行榜页面的配置信息
         *
         * @param classify 排行榜分类
         * @param id 排行榜id
         */
        void loadConfigData(int classify, int id);

        /**
         * 加载排行榜列表
         *
         * @param channelId 排行榜渠道id
         * @param type 排行榜类型
         * @param rankId 排行榜id
         * @param page 页码
         * @param per 每页条数
         */
        void loadRankList(String channelId, int type, int rankId, int page, int per);
    }
}
