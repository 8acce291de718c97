/*
 * A SurfaceView that keeps the video's aspect ratio once setVideoSize has given a positive width
 * and height. onMeasure starts from the sizes the parent allows. It then shrinks one side so the
 * video fits inside, or in cropping mode enlarges one side so the video covers the view.
 */
package cn.evvitra.ad.inland.ad;

import android.content.Context;
import android.view.SurfaceView;

import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;

public final class ScaledSurfaceView extends SurfaceView {
    private static final int VIDEO_SCALE_MODE_SCALE_TO_FIT_WITH_CROPPING = 2;
    public int videoWidth;
    public int videoHeight;
    /**
     * Any value other than 2 uses fit mode, including this default of 4.
     */
    public int scaleMode = 4;
    public int measuredWidth;
    public int measuredHeight;

    public ScaledSurfaceView(Context context) {
        super(context);
    }

    public final void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    public void setVideoScaleMode(int scaleMode) {
        this.scaleMode = scaleMode;
    }


    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            int width = getDefaultSize(this.videoWidth, widthMeasureSpec);
            int height = getDefaultSize(this.videoHeight, heightMeasureSpec);
            if (this.videoWidth > 0 && this.videoHeight > 0) {
                float viewWidth = (float) MeasureSpec.getSize(widthMeasureSpec);
                float viewHeight = (float) MeasureSpec.getSize(heightMeasureSpec);
                float videoAspect = (float) this.videoWidth / (float) this.videoHeight;
                // For a 1920x1080 video in a 1000x1000 view, the video is wider (1.78 > 1), so fit
                // mode gives height 1080*1000/1920 = 562 and cropping mode gives width
                // 1920*1000/1080 = 1777.
                boolean videoIsWider = videoAspect > viewWidth / viewHeight;

                // Cropping mode fills the view; the other modes fit the video inside it
                if (scaleMode != VIDEO_SCALE_MODE_SCALE_TO_FIT_WITH_CROPPING
                        ? videoIsWider : !videoIsWider) {
                    height = ((this.videoHeight * width) / this.videoWidth);
                } else {
                    width = ((this.videoWidth * height) / this.videoHeight);
                }
            }
            this.measuredWidth = width;
            this.measuredHeight = height;
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        // If measuring throws, the last stored size is reused, which is 0x0 before the first
        // successful pass.
        setMeasuredDimension(this.measuredWidth, this.measuredHeight);
    }
}
