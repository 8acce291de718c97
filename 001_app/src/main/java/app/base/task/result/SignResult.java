package app.base.task.result;

import com.lrz.coroutine.flow.net.RequestException;

import java.util.ArrayList;
import java.util.List;

import app.base.task.result.net.CodecUtil;

/**
 * The one answer of a request or an emitter: its receivers get the value, its error handlers the failure; those
 * that come after the answer get it at once. map() chains a conversion, and POST()/method() start the request the
 * chain comes from.
 */
public class SignResult<T> {
    public static final int GET = 0;
    public static final int POST = 1;

    private final List<Receiver<T>> receivers = new ArrayList<>();
    private final List<CodecUtil> errorHandlers = new ArrayList<>();
    private SignResult<?> upstream;
    private boolean done;
    private T value;
    private RequestException failure;

    public interface Receiver<T> {
        void onReceive(T value);
    }

    public interface Mapper<T, R> {
        R map(T value);
    }

    public SignResult<T> subscribe(Receiver<T> receiver) {
        boolean now;
        synchronized (this) {
            receivers.add(receiver);
            now = done && failure == null;
        }
        if (now) {
            deliver(receiver, value);
        }
        return this;
    }

    public SignResult<T> error(CodecUtil handler) {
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

    public <R> SignResult<R> map(final Mapper<T, R> mapper) {
        final SignResult<R> mapped = new SignResult<>();
        mapped.upstream = this;
        subscribe(new Receiver<T>() {
            @Override
            public void onReceive(T input) {
                mapped.complete(mapper.map(input));
            }
        });
        error(new CodecUtil() {
            @Override
            public void onError(RequestException e) {
                mapped.fail(e);
            }
        });
        return mapped;
    }

    public SignResult<T> POST() {
        start(POST);
        return this;
    }

    public SignResult<T> method(int method) {
        start(method);
        return this;
    }

    protected void start(int method) {
        if (upstream != null) {
            upstream.start(method);
        }
    }

    protected void complete(T result) {
        List<Receiver<T>> current;
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            value = result;
            current = new ArrayList<>(receivers);
        }
        for (Receiver<T> receiver : current) {
            deliver(receiver, result);
        }
    }

    protected void fail(RequestException e) {
        List<CodecUtil> current;
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            failure = e;
            current = new ArrayList<>(errorHandlers);
        }
        for (CodecUtil handler : current) {
            handler.onError(e);
        }
    }

    /**
     * A receiver that rejects the value (throws a RequestException) hands the failure to the error handlers.
     */
    private void deliver(Receiver<T> receiver, T result) {
        try {
            receiver.onReceive(result);
        } catch (RequestException e) {
            List<CodecUtil> current;
            synchronized (this) {
                current = new ArrayList<>(errorHandlers);
            }
            for (CodecUtil handler : current) {
                handler.onError(e);
            }
        }
    }
}
