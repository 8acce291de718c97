/*
 * Single-method callback that receives the loaded AdConfig, which is never null.
 */
package ad.request.callback;

import androidx.annotation.NonNull;

import app.config.model.AdConfig;

public interface ConfigCallback {
	void onConfigLoaded(@NonNull AdConfig config);
}
