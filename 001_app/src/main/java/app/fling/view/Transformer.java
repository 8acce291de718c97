/*
 * One function that maps an input of type T to R.
 */
package app.fling.view;

public interface Transformer<T, R> {
    R apply(T input);
}
