/*
 * Contract for starting the app-init config request, which answers asynchronously with an
 * AdConfigLite.
 */
package ad.request.app;

import com.evveza.common.http.base.NewApiListener;

import app.config.model.AdConfigLite;

public interface AppInitApi {

	void requestAppInit(NewApiListener<AdConfigLite> listener);
}
