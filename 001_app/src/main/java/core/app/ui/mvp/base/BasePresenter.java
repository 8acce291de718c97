package core.app.ui.mvp.base;

import android.content.Context;

import com.zenvorio.common.Util;

import core.kit.flow.async.AsyncTask;
import core.kit.flow.async.net.HttpRequest;
import core.kit.flow.async.net.RequestBuilder;

/**
 * Base of a presenter that works for one view: it makes the view's requests and tasks.
 */
public class BasePresenter<V> {
    protected V view;

    public void attachView(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    public Context getContext() {
        return Util.getAppContext();
    }

    public <T> HttpRequest<T> request(RequestBuilder<T> builder) {
        return new HttpRequest<>(builder);
    }

    public <T> AsyncTask<T> runTask(AsyncTask<T> task) {
        return task;
    }
}
