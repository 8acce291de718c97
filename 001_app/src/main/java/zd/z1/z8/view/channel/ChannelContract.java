/*
 * Pairs a channel view, which receives a success call or one of two error calls, with a presenter
 * that loads a channel by id and can cancel it.
 */
package zd.z1.z8.view.channel;

import com.evveza.common.base.BaseContractView;

import app.reader.core.view.channel.bean.ChannelData;

public interface ChannelContract {

    interface ChannelView extends BaseContractView<ChannelPresenter> {
        void loadErrorNoNet(int code, String msg);

        void loadErrorNoData(int code, String msg);

        void loadSuccess(ChannelData infoData);
    }

    interface ChannelPresenter {
        void loadChannel(int chanId);

        void cancel();
    }
}
