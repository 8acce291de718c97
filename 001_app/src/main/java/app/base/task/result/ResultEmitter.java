package app.base.task.result;

import com.lrz.coroutine.Dispatcher;
import com.lrz.coroutine.flow.net.RequestException;

/**
 * Hands a value, or a failure, to the result it was submitted for, on the main thread.
 */
public abstract class ResultEmitter<T> {
    final SignResult<T> result = new SignResult<>();

    @SuppressWarnings("unchecked")
    public void next(final Object value) {
        Dispatcher.MAIN.execute(new Runnable() {
            @Override
            public void run() {
                if (value instanceof RequestException) {
                    result.fail((RequestException) value);
                } else if (value instanceof Throwable) {
                    result.fail(new RequestException(((Throwable) value).getMessage(), -1));
                } else {
                    result.complete((T) value);
                }
            }
        });
    }

    public SignResult<T> getResult() {
        return result;
    }
}
