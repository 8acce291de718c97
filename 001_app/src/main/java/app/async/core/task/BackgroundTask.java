package app.async.core.task;

import com.lrz.coroutine.Dispatcher;

/**
 * Work whose submit() runs on the dispatcher a Call is executed on.
 */
public abstract class BackgroundTask<T> {

    public abstract T submit();

    /**
     * One run of a task; a subscriber gets the result on its own dispatcher.
     */
    public static class Call<T> {
        private final BackgroundTask<T> task;
        private Dispatcher resultDispatcher;
        private Observer<T> observer;

        public Call(BackgroundTask<T> task) {
            this.task = task;
        }

        public Call<T> subscribe(Dispatcher dispatcher, Observer<T> observer) {
            this.resultDispatcher = dispatcher;
            this.observer = observer;
            return this;
        }

        public void execute(Dispatcher dispatcher) {
            dispatcher.execute(new Runnable() {
                @Override
                public void run() {
                    runTask();
                }
            });
        }

        public void executeDelay(Dispatcher dispatcher, long delayMillis) {
            dispatcher.executeDelay(new Runnable() {
                @Override
                public void run() {
                    runTask();
                }
            }, delayMillis);
        }

        private void runTask() {
            final T result = task.submit();
            final Observer<T> target = observer;
            if (target == null) {
                return;
            }
            resultDispatcher.execute(new Runnable() {
                @Override
                public void run() {
                    target.onResult(result);
                }
            });
        }
    }

    public interface Observer<T> {
        void onResult(T result);
    }
}
