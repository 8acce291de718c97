package zp.za.za;

/**
 * A vertical slide of a popup, as fractions of its own height: zn slides in from above, zr slides
 * out upwards.
 */
public class ze_2 {
    public static final ze_2 zn = new ze_2(-1f, 0f);
    public static final ze_2 zr = new ze_2(0f, -1f);

    final float fromY;
    final float toY;

    ze_2(float fromY, float toY) {
        this.fromY = fromY;
        this.toY = toY;
    }
}
