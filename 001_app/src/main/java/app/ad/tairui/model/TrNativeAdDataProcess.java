/*
 * Adapts a parsed TrNativeAdResponse to BaseResponse, exposing its single ad object as a
 * one-element list.
 */
package app.ad.tairui.model;

import java.util.ArrayList;
import java.util.List;

import app.bid.model.BaseResponse;

public class TrNativeAdDataProcess extends BaseResponse<TrNativeAdResponse, TrNativeAdResponse.Ad2> {

    /**
     * 需要返回对应的广告解析类
     */
    @Override
    public Class<TrNativeAdResponse> getDataClass() {
        return TrNativeAdResponse.class;
    }

    /**
     * 返回判断广告是否成功
     */
    @Override
    public int getCode() {
        return data.code;
    }

    /**
     * 从解析好的广告对象中取list，只有一个对象时直接放入list
     */
    @Override
    public List<TrNativeAdResponse.Ad2> getList() {
        // A reply with no ad yields null, not an empty list, so a caller sees null rather than
        // zero items.
        if (data.ad == null) {
            return null;
        }
        List<TrNativeAdResponse.Ad2> list = new ArrayList<>();
        list.add(data.ad);
        return list;
    }

    /**
     * 广告加载失败，返回的错误提示
     */
    @Override
    public String getMessage() {
        // The message is just the numeric code as text: code 204 gives "204", and a null code
        // gives "null".
        return data.code + "";
    }

    @Override
    public boolean hasMore() {
        return data.code == 0;
    }
}
