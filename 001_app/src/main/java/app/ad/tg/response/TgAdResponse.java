/*
 * Decodes a protobuf TgSsp response body and exposes it through the BaseResponse accessors.
 * parseBody must run first: until it succeeds, response is null, so getCode returns -2, getMessage
 * an empty string, isDataNull true and getList null. A status of 0 counts as success: ad is
 * cached, hasMore is true, and getList wraps that single ad in a new list.
 */
package app.ad.tg.response;

import com.jd.tg.rmp.pubs.TgSsp;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import app.bid.model.BaseResponse;

public class TgAdResponse extends BaseResponse<TgAdFormat, TgSsp.Response.Ad> {




    //响应对象
    public TgSsp.Response response;
    //广告
    public TgSsp.Response.Ad ad;


    @Override
    public Class<TgAdFormat> getDataClass() {
        return TgAdFormat.class;
    }

    @Override
    public int getCode() {
        if (response == null) {
            return -2;
        }
        return response.getStatus();
    }

    @Override
    public List<TgSsp.Response.Ad> getList() {
        if (response != null && response.getStatus() == 0) {
            List<TgSsp.Response.Ad> ads = new ArrayList<>();
            ads.add(ad);
            return ads;
        }
        return null;
    }

    @Override
    public String getMessage() {
        if (response == null) {
            return "";
        }
        return response.getMsg();
    }

    @Override
    public boolean isDataNull() {
        return response == null;
    }

    @Override
    public boolean hasMore() {
        if (response == null) {
            return false;
        }
        return response.getStatus() == 0;
    }


    @Override
    public void parseBody(ResponseBody responseBody) {
        try {
            // A parse failure is only printed and leaves response as it was, so the accessors keep
            // reporting their no-data values.
            response = TgSsp.Response.parseFrom(responseBody.bytes());
            if (response != null && response.getStatus() == 0) {
                ad = response.getAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
