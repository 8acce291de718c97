package cn.evvitra.ad.inland.base;

import android.content.Context;
import android.view.TextureView;

/**
 * The video's TextureView. It reports each measured size so that the cover can follow it; the
 * scale mode is kept for the controller's layout.
 */
public final class ScaledVideoView extends TextureView {

    public interface MeasuredDimensionListener {
        void onMeasured(int width, int height);
    }

    public int videoScaleMode = 4;
    private MeasuredDimensionListener measuredDimensionListener;

    public ScaledVideoView(Context context) {
        super(context);
    }

    public void setMeasuredDimensionListener(MeasuredDimensionListener listener) {
        this.measuredDimensionListener = listener;
    }

    public void setVideoScaleMode(int mode) {
        if (videoScaleMode != mode) {
            videoScaleMode = mode;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (measuredDimensionListener != null) {
            measuredDimensionListener.onMeasured(getMeasuredWidth(), getMeasuredHeight());
        }
    }
}
