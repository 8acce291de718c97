/*
 * Pairs a private int type with the inherited hash; the one-argument constructor sets the hash to
 * 0.
 */
package app.hash;

public class TypedPageHash extends PageHashBase {
    private final int type;

    public TypedPageHash(int type) {
        super(0);
        this.type = type;
    }

    public TypedPageHash(int type, int hashCode) {
        super(hashCode);

        this.type = type;
    }


}
