package app.base.task.runner;

import app.base.task.result.ResultEmitter;
import app.base.task.result.SignResult;

/**
 * Gives out the result an emitter answers.
 */
public class TaskRunner {

    public static <T> SignResult<T> submit(ResultEmitter<T> emitter) {
        return emitter.getResult();
    }
}
