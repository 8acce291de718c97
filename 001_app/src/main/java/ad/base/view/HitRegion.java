/*
 * A typed rectangle; AbstractCardItem.findRegionAt returns the first region containing a point.
 */
package ad.base.view;

import android.graphics.RectF;

public class HitRegion {

    public RectF bounds;
    public int type;

    public HitRegion(int type, float left, float top, float right, float bottom) {
        this.type = type;
        this.bounds = new RectF(left, top, right, bottom);
    }
}
