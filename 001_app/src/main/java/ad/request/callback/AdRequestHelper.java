/*
 * Issues the two per-book ad requests. requestReadInit sends the same device and user parameters
 * as app init, plus the book id, with today's reading time under uReadTime. It signs the readInit
 * URL and has ApiClient parse a NewApiResponse of AdConfig for the callback. loadAdInit fetches
 * the book's place-value list through AdApi and passes it to CpcConfigManager on success; a
 * failure is only logged.
 */
package ad.request.callback;

import android.os.Build;
import android.text.TextUtils;

import com.evveza.ad.api.AdApi;
import com.evveza.common.YYLog;
import com.evveza.common.http.base.NewApiListener;
import com.evveza.common.http.base.NewApiResponse;
import com.evveza.common.json.YYType;
import com.evveza.common.net.YYNet;

import java.util.HashMap;
import java.util.Map;

import ad.sdk.core.AdRuntime;
import ad.fullscreen3.CpcConfigManager;
import adsdk.core.engine.config.cpc.PlaceValueBean;
import zd.ad.sdk.http.ApiClient;
import app.config.model.AdConfig;
import ad.manager2.AdManager;
import app.url.UrlSigner;
import app.filter.DeviceUtil;

public final class AdRequestHelper {


	public static void requestReadInit(AdRequestApi adRequestApi, int bookId,
									   NewApiListener newRequestCallback) {
		if (AdManager.getInstance().getConfigManager().isDebug()) {
			String debugMessage = "请求广告配置，当天用户阅读时间: " + AdRuntime.getRetryCount()
					+ "秒";
		}
		// Login uses the same encoding as app init: 2 when logged in, 1 when not.
		int flag = AdRuntime.isLoggedIn() ? 2 : 1;

		Map<String, String> apiParams = new HashMap<>();
		apiParams.put("isLogin", "" + flag);
		apiParams.put("bookId", "" + bookId);
		apiParams.put("ip", YYNet.getIp());
		// Reading time is today's total in seconds; its key here is uReadTime, while app init uses
		// readTime.
		apiParams.put("uReadTime", String.valueOf(AdRuntime.getRetryCount()));
		apiParams.put("insTs", "" + AdRuntime.getServerTime());
		apiParams.put("brand", Build.BRAND.toLowerCase());
		apiParams.put("phoneModel", DeviceUtil.getModel());
		// activeTags is added only when the device brand is non-empty, so the server may not
		// receive it.
		if (!TextUtils.isEmpty(AdRuntime.getDeviceBrand())) {
			apiParams.put("activeTags", AdRuntime.getDeviceBrand());
		}
		String url = UrlSigner.signUrl(AdRuntime.getContext2(), "https://ads.example/api/ad/conf/readInit", apiParams);
		ApiClient.requestApi(AdRuntime.getContext2(), url, apiParams, true,
				new YYType<NewApiResponse<AdConfig>>() {}.getType(), newRequestCallback);
	}

	public static void loadAdInit(AdRequestApi adRequestApi, int bookId) {
		YYLog.logD(AdRequestApi.TAG, "start load:");
		AdApi.getPlaceValueList(bookId, new NewApiListener<PlaceValueBean>() {
			@Override
			public void onFailure(int code, String message) {
				YYLog.logD(AdRequestApi.TAG, "code:" + code + " message:" + message);
			}

			@Override
			public void onSuccess(PlaceValueBean data) {
				// Only this path changes CpcConfigManager, so a failed request leaves its config
				// untouched.
				CpcConfigManager.getInstance().applyConfig(data);
			}
		});
	}


}
