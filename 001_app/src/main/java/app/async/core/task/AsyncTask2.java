package app.async.core.task;

/**
 * A BackgroundTask whose result is usually handed to a subscriber.
 */
public abstract class AsyncTask2<T> extends BackgroundTask<T> {
}
