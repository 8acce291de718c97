/*
 * Declares an interface with no methods, which a class can implement purely as a type marker.
 */
package ad.sigmob;

public interface SigmobMarker {
}
