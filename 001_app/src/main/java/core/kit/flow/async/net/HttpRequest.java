package core.kit.flow.async.net;

import com.evveza.common.BaseEntity;
import com.evveza.common.http.HttpEngine;
import com.google.gson.Gson;
import com.lrz.coroutine.Dispatcher;
import com.lrz.coroutine.flow.net.RequestException;

import core.kit.flow.async.Observable;

/**
 * A request made from a {@link RequestBuilder}, sent as a form when POST() is called; its answer
 * is read as the builder's type, and an answer whose code is not 0 fails with that code.
 */
public class HttpRequest<T> extends Observable<T> {
    private static final Gson GSON = new Gson();
    private final RequestBuilder<T> builder;
    private boolean started;

    public HttpRequest(RequestBuilder<T> builder) {
        this.builder = builder;
    }

    @Override
    public HttpRequest<T> subscribe(Receiver<T> receiver) {
        return (HttpRequest<T>) super.subscribe(receiver);
    }

    @Override
    public HttpRequest<T> subscribe(Dispatcher dispatcher, Receiver<T> receiver) {
        return (HttpRequest<T>) super.subscribe(dispatcher, receiver);
    }

    @Override
    public HttpRequest<T> error(ErrorHandler handler) {
        return (HttpRequest<T>) super.error(handler);
    }

    @Override
    public <R> HttpRequest<R> map(Mapper<T, R> mapper) {
        return (HttpRequest<R>) super.map(mapper);
    }

    @Override
    protected <R> Observable<R> newChild() {
        return new HttpRequest<>(null);
    }

    public HttpRequest<T> POST() {
        onStart(Dispatcher.IO);
        return this;
    }

    @Override
    protected void onStart(Dispatcher dispatcher) {
        if (builder == null) {
            super.onStart(dispatcher);
            return;
        }
        synchronized (this) {
            if (started) {
                return;
            }
            started = true;
        }
        HttpEngine.getInstance().postFormASyncWithTag(null, builder.getUrl(), builder.getParams(),
                new HttpEngine.ASyncResponseListener() {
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
                            fail(new RequestException(((BaseEntity<?>) result).getMsg(), ((BaseEntity<?>) result).getCode()));
                            return;
                        }
                        complete(result);
                    }

                    @Override
                    public void onFailure(int code, String reason, Object tag) {
                        fail(new RequestException(reason, code));
                    }
                });
    }
}
