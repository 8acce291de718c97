/*
 * Holds two int constants, 1 and 2, which are implicitly public, static and final.
 */
package app.ad.constants;

public interface AdConstants {

    int TYPE_ONE = 1;

    int TYPE_TWO = 2;
}
