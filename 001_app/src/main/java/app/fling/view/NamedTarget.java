/*
 * A settable name that a suffix or prefix can extend.
 */
package app.fling.view;

public interface NamedTarget {

    void setName(String name);

    void appendSuffix(String suffix);

    void prependPrefix(String prefix);

    String getName();
}
