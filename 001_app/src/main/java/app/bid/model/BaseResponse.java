/*
 * Base for parsed HTTP responses: subclasses name the ResponseData class the body holds and expose
 * its code, message, list items and paging flag. parseBody reads the body as text and, when that
 * text is not empty, converts it from JSON into getDataClass() and stores it in data, which
 * getData and isDataNull then read.
 */
package app.bid.model;

import android.text.TextUtils;

import com.evveza.common.util.Util;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

public abstract class BaseResponse<B extends ResponseData, T> {

    public B data;

    /**
     * code
     *
     * @return int
     */
    public abstract int getCode();

    /**
     * message
     *
     * @return string
     */
    public abstract String getMessage();

    /**
     * data class of response
     *
     * @return class
     */
    public abstract Class<B> getDataClass();

    /**
     * @return {@link B} data
     */
    public B getData() {
        return data;
    }

    public abstract List<T> getList();

    public abstract boolean hasMore();

    public boolean isDataNull() {
        return data == null;
    }

    public void parseBody(ResponseBody body) {
        try {
            // ResponseBody.string() consumes the body, so parseBody can succeed only once per
            // response.
            String result = body.string();
            // Empty text leaves data unchanged, so on a fresh object isDataNull stays true.
            if (TextUtils.isEmpty(result)) {
                return;
            }
            data = Util.Gson.fromJson(result, getDataClass());
        } catch (IOException e) {
            // A read failure is only printed, and data also stays unchanged.
            e.printStackTrace();
        }
    }
}
