/*
 * Declares an empty public class with no members of its own.
 */
package app.hash;

public class Sentinel {
}
