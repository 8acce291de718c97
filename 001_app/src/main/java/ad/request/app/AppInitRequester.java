/*
 * Builds and sends the app-level ad config request. It gathers the login state, IP, today's
 * reading time, install time and device fields into one parameter map. It then signs the appInit
 * URL with that map and passes both to ApiClient, which parses a NewApiResponse of AdConfigLite
 * for the given callback.
 */
package ad.request.app;

import android.os.Build;
import android.text.TextUtils;

import com.evveza.common.http.base.NewApiListener;
import com.evveza.common.http.base.NewApiResponse;
import com.evveza.common.json.YYType;
import com.evveza.common.net.YYNet;

import java.util.HashMap;
import java.util.Map;

import ad.sdk.core.AdRuntime;
import zd.ad.sdk.http.ApiClient;
import app.config.model.AdConfigLite;
import app.url.UrlSigner;
import app.filter.DeviceUtil;

public final class AppInitRequester {


	public static void requestAppInit(AppInitApi api,
									  NewApiListener newRequestCallback) {

		// Login is encoded as 2 when logged in and 1 otherwise.
		int loggedFlag = AdRuntime.isLoggedIn() ? 2 : 1;

		Map<String, String> apiParams = new HashMap<>();
		apiParams.put("isLogin", "" + loggedFlag);
		// App init has no book, so bookId is sent as an empty string.
		apiParams.put("bookId", "");
		apiParams.put("ip", YYNet.getIp());
		apiParams.put("readTime", String.valueOf(AdRuntime.getRetryCount()));
		apiParams.put("insTs", "" + AdRuntime.getServerTime());
		apiParams.put("brand", Build.BRAND.toLowerCase());
		apiParams.put("phoneModel", DeviceUtil.getModel());
		if (!TextUtils.isEmpty(AdRuntime.getDeviceBrand())) {
			apiParams.put("activeTags", AdRuntime.getDeviceBrand());
		}
		// Every parameter is in the map before signUrl receives it, and requestApi then sends that
		// same map.
		String url = UrlSigner.signUrl(AdRuntime.getContext2(), "https://ads.example/api/ad/conf/appInit", apiParams);
		ApiClient.requestApi(AdRuntime.getContext2(), url, apiParams, true,
				new YYType<NewApiResponse<AdConfigLite>>() {}.getType(), newRequestCallback);
	}

}
