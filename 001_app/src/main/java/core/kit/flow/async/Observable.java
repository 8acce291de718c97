package core.kit.flow.async;

import com.lrz.coroutine.Dispatcher;
import com.lrz.coroutine.flow.net.RequestException;

import java.util.ArrayList;
import java.util.List;

/**
 * The one result of a task or request: its receivers get the value, on the dispatcher each asks
 * for, and its error handlers the failure; a receiver that throws fails the result. Receivers and
 * handlers that come after the result get it at once. map() chains a conversion; execute() (or a
 * request's POST()) starts the task that the chain comes from.
 */
public class Observable<T> {

    public interface Receiver<T> {
        void onReceive(T value);
    }

    public interface ErrorHandler {
        void onError(RequestException e);
    }

    public interface Mapper<T, R> {
        R map(T value);
    }

    private final List<Object[]> receivers = new ArrayList<>();
    private final List<ErrorHandler> errorHandlers = new ArrayList<>();
    protected Observable<?> upstream;
    private boolean done;
    private T value;
    private RequestException failure;

    public Observable<T> subscribe(Receiver<T> receiver) {
        return subscribe(null, receiver);
    }

    public Observable<T> subscribe(Dispatcher dispatcher, Receiver<T> receiver) {
        boolean now;
        synchronized (this) {
            receivers.add(new Object[]{dispatcher, receiver});
            now = done && failure == null;
        }
        if (now) {
            deliver(dispatcher, receiver);
        }
        return this;
    }

    public Observable<T> error(ErrorHandler handler) {
        boolean now;
        synchronized (this) {
            errorHandlers.add(handler);
            now = done && failure != null;
        }
        if (now) {
            handler.onError(failure);
        }
        return this;
    }

    public <R> Observable<R> map(final Mapper<T, R> mapper) {
        final Observable<R> mapped = newChild();
        mapped.upstream = this;
        subscribe(input -> mapped.complete(mapper.map(input)));
        error(mapped::fail);
        return mapped;
    }

    protected <R> Observable<R> newChild() {
        return new Observable<>();
    }

    public Observable<T> execute(Dispatcher dispatcher) {
        onStart(dispatcher);
        return this;
    }

    /**
     * Starts the task of the chain's first link; a mapped link hands the start upward.
     */
    protected void onStart(Dispatcher dispatcher) {
        if (upstream != null) {
            upstream.onStart(dispatcher);
        }
    }

    @SuppressWarnings("unchecked")
    protected void complete(T result) {
        List<Object[]> current;
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            value = result;
            current = new ArrayList<>(receivers);
        }
        for (Object[] receiver : current) {
            deliver((Dispatcher) receiver[0], (Receiver<T>) receiver[1]);
        }
    }

    private void deliver(Dispatcher dispatcher, final Receiver<T> receiver) {
        if (dispatcher == null) {
            receive(receiver);
        } else {
            dispatcher.execute(() -> receive(receiver));
        }
    }

    private void receive(Receiver<T> receiver) {
        try {
            receiver.onReceive(value);
        } catch (RuntimeException e) {
            RequestException error = e instanceof RequestException ? (RequestException) e
                    : new RequestException(String.valueOf(e.getMessage()), -1);
            List<ErrorHandler> current;
            synchronized (this) {
                failure = error;
                current = new ArrayList<>(errorHandlers);
            }
            for (ErrorHandler handler : current) {
                handler.onError(error);
            }
        }
    }

    protected void fail(RequestException e) {
        List<ErrorHandler> current;
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            failure = e;
            current = new ArrayList<>(errorHandlers);
        }
        for (ErrorHandler handler : current) {
            handler.onError(e);
        }
    }
}
