package core.kit.flow.async;

import com.lrz.coroutine.Dispatcher;
import com.lrz.coroutine.flow.net.RequestException;

/**
 * Work run on a dispatcher; what submit() returns is the task's result.
 */
public abstract class AsyncTask<T> extends Observable<T> {

    public abstract T submit();

    @Override
    protected void onStart(Dispatcher dispatcher) {
        dispatcher.execute(() -> {
            T result;
            try {
                result = submit();
            } catch (RuntimeException e) {
                fail(e instanceof RequestException ? (RequestException) e
                        : new RequestException(String.valueOf(e.getMessage()), -1));
                return;
            }
            complete(result);
        });
    }
}
