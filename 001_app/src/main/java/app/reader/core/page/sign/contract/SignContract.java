package app.reader.core.page.sign.contract;

import com.evveza.common.Result;
import com.evveza.common.http.base.ApiListener;

/**
 * The sign page's model: loads the sign data and posts a sign.
 */
public interface SignContract {
    void requestSignData(Result result);

    void postSign(String str, ApiListener apiListener);
}
