package ad.request.callback;

import com.evveza.common.http.base.NewApiListener;

import app.config.model.AdConfig;

/**
 * Contract for requesting a book's read-init ad config and for cancelling that request by book id;
 * TAG labels the related logs.
 */
public interface AdRequestApi {
	String TAG = "YYReadSupport";

	void requestReadInit(int bookId, NewApiListener<AdConfig> adConfigNewApiListener);

	void cancelRequest(int bookId);
}
