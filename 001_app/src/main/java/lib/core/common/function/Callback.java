package lib.core.common.function;

/**
 * Hands one value back to its caller.
 */
public interface Callback<T> {
    void call(T value);
}
