/*
 * Pager title that scales with swipe progress and is bold only while selected. onEnter grows it
 * from minScale to full size, onLeave shrinks it back, and the selection callbacks switch the
 * typeface between bold and normal.
 */
package app.bookstore.ui.indicator;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Objects;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ScaleTitleView extends SimplePagerTitleView {

    private float minScale = 0.9f;

    public ScaleTitleView(Context context, float minScale) {
        super(context);
        this.minScale = minScale;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ScaleTitleView that = (ScaleTitleView) o;
        // Equality rests on minScale alone, so two titles with the same scale compare equal
        // whatever their text.
        return Float.compare(that.minScale, minScale) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(minScale);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Scale moves linearly from minScale to 1; with minScale 0.9 and enterPercent 0.5 it is
        // 0.9 + 0.1 × 0.5 = 0.95.
        setScaleX(minScale + (1.0f - minScale) * enterPercent);
        setScaleY(minScale + (1.0f - minScale) * enterPercent);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        Typeface typeface = getTypeface();
        // Switches to bold only if not bold already; a null typeface counts as not bold.
        if (typeface == null || !typeface.isBold()) {
            setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        // Only switches back to normal when the current typeface is bold, so repeated deselection
        // does not reset it.
        if (getTypeface().isBold()) {
            setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Mirror of onEnter: with minScale 0.9, leavePercent 0.5 gives 0.95 and leavePercent 1
        // gives 0.9.
        setScaleX(1.0f - (1.0f - minScale) * leavePercent);
        setScaleY(1.0f - (1.0f - minScale) * leavePercent);
    }
}
