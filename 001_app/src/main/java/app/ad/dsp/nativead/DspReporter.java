package app.ad.dsp.nativead;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.Map;

import ad.core.callback.AdRequest;
import ad.core2.AdSdk;
import ad.sdk.api.core.nativead.AdLayoutParams;
import ad.sdk.api.core.net.AdRequestExecutor;
import ad.sdk.request.AdClickInfo;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Link and report helpers of the DSP native ad: the book id of a deep link, the request's own
 * macros in a track URL, and the interaction report of a click.
 */
public class DspReporter {

    public static final String TAG = "DspReporter";

    /**
     * The bookId query parameter of the deep link; 0 when it is missing or not a number.
     */
    public static int parseBookId(String deepLink) {
        if (TextUtils.isEmpty(deepLink)) {
            return 0;
        }
        try {
            String value = Uri.parse(deepLink).getQueryParameter("bookId");
            return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Fills the macros that name the request, the bid and the play state. A macro the URL does
     * not hold is left alone.
     */
    public static String buildTrackUrl(String url, String channelName, long playSecond, String clickId, AdRequest slot,
                                       int ecpm, String bidPrice, String requestId, AdLayoutParams layoutParams) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        url = url.replace("__CHANNEL__", channelName == null ? "" : channelName)
                .replace("__PLAY_SECOND__", playSecond + "")
                .replace("__CLICK_ID__", clickId == null ? "" : clickId)
                .replace("__ECPM__", ecpm + "")
                .replace("__BID_PRICE__", bidPrice == null ? "" : bidPrice)
                .replace("__REQUEST_ID__", requestId == null ? "" : requestId);
        if (slot != null) {
            url = url.replace("__SITE_ID__", slot.siteId + "");
        }
        if (layoutParams != null) {
            url = url.replace("__WIDTH__", layoutParams.getWidth() + "")
                    .replace("__HEIGHT__", layoutParams.getHeight() + "");
        }
        return url;
    }

    /**
     * Posts the click's size and touch points as JSON to the report URL; the answer is not used.
     */
    public static void reportClick(String reportUrl, Map<String, String> headers, AdClickInfo info) {
        RequestBody body = RequestBody.create(new Gson().toJson(info), AdRequestExecutor.JSON);
        AdRequestExecutor.post(AdSdk.getContext(), reportUrl, headers, body, new AdRequestExecutor.HttpCallback() {
            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onSuccess(ResponseBody body) {
            }
        });
    }
}
