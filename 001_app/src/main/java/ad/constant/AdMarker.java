/*
 * Empty marker interface; implementing it adds no methods to a type.
 */
package ad.constant;

public interface AdMarker {

}
