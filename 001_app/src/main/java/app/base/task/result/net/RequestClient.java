package app.base.task.result.net;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.common.BaseEntity;
import com.evveza.common.http.HttpEngine;
import com.google.gson.Gson;
import com.lrz.coroutine.flow.net.RequestException;

import app.base.task.result.SignResult;

/**
 * Sends a RequestBuilder's request, signed as the app's requests are, once POST() or method() is called, and
 * answers with the reply read as the builder's type; a reply whose code is not 0 fails with that code and message.
 */
public class RequestClient<T> extends SignResult<T> {
    private static final Gson GSON = new Gson();
    private final RequestBuilder<T> builder;
    private boolean started;

    private RequestClient(RequestBuilder<T> builder) {
        this.builder = builder;
    }

    public static <T> RequestClient<T> request(RequestBuilder<T> builder) {
        return new RequestClient<>(builder);
    }

    @Override
    protected void start(int method) {
        synchronized (this) {
            if (started) {
                return;
            }
            started = true;
        }
        HttpEngine.ASyncResponseListener listener = new HttpEngine.ASyncResponseListener() {
            @Override
            public void onResponse(Object response, Object tag) {
                T result;
                try {
                    result = GSON.fromJson(String.valueOf(response), builder.getResponseType());
                } catch (RuntimeException e) {
                    fail(new RequestException("bad response", -2));
                    return;
                }
                if (result instanceof BaseEntity && ((BaseEntity<?>) result).getCode() != 0) {
                    BaseEntity<?> entity = (BaseEntity<?>) result;
                    fail(new RequestException(entity.getMsg(), entity.getCode()));
                    return;
                }
                complete(result);
            }

            @Override
            public void onFailure(int code, String reason, Object tag) {
                fail(new RequestException(reason, code));
            }
        };
        // signed with the app's and the user's ids, as the app's other requests are
        String url = ActionUrl.signUrl(EvveZaApplication.getContext(), builder.getUrl(), builder.getParams());
        if (method == GET) {
            HttpEngine.getInstance().getASync(url, builder.getParams(), listener);
        } else {
            HttpEngine.getInstance().postFormASyncWithTag(null, url, builder.getParams(), listener);
        }
    }
}
