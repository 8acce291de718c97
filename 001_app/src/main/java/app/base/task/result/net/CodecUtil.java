package app.base.task.result.net;

import com.lrz.coroutine.flow.net.RequestException;

/**
 * Told of a request that failed: no answer, an answer that could not be read, or a server error code.
 */
public interface CodecUtil {
    void onError(RequestException e);
}
