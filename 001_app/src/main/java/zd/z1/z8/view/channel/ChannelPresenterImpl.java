/*
 * Loads a channel's data by id through an asynchronous form post and routes the outcome to the
 * bound view. The constructor binds both ways by calling view.setPresenter(this). Requests carry
 * requestTag, so cancel can drop them through HttpEngine. Outcomes reach the view as loadSuccess,
 * loadErrorNoData or loadErrorNoNet.
 */
package zd.z1.z8.view.channel;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.util.HashMap;

import app.core.JsonUtil;
import app.reader.core.view.channel.bean.ChannelData;

public class ChannelPresenterImpl implements ChannelContract.ChannelPresenter {

    public ChannelContract.ChannelView view;
    /**
     * Tag attached to each loadChannel request; cancel uses it to drop pending requests, and does
     * nothing if the tag is set to null.
     */
    public String requestTag = "bspa_info";

    public ChannelPresenterImpl(ChannelContract.ChannelView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void cancel(){
        if(requestTag != null){
            HttpEngine.getInstance().cancel(requestTag);
        }
    }

    @Override
    public void loadChannel(final int chanId) {
        HashMap params = new HashMap();
        params.put("chanId", chanId+"");
        // 62: 接口编号
        String action = ActionUrl.getUrl(EvveZaApplication.getContext(), 62, params);
        ApiEngine.postFormASyncWithTag(requestTag, action, params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                // Code 0 with parsed data calls loadSuccess, while code 0 with a null parse result
                // reports no data with code 0 and a fixed message. Any other code reports no data
                // with the server's own message. If view is set to null, late replies are dropped.
                if (response.getCode() == 0) {
                    ChannelData channelData = (ChannelData) JsonUtil.fromJson(response.getData(),
                            new TypeToken<ChannelData>(){}.getType());

                    if (view != null) {
                        if(null != channelData){
                            view.loadSuccess(channelData);
                        } else{
                            view.loadErrorNoData(response.getCode(), "data is null");
                        }
                    }

                } else {
                    if(view != null) {
                        view.loadErrorNoData(response.getCode(), response.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if(view != null) {
                    view.loadErrorNoNet(code, msg);
                }
            }
        }, true);
    }
}
