package cn.evvitra.ad.inland.base;

import android.content.Context;
import android.widget.ImageView;

import cn.evvitra.ad.inland.base.network.ImageCallback;

/**
 * The cover image over the video; imageCallback hears how the cover download ended.
 */
public final class VideoCoverView extends ImageView {
    public ImageCallback imageCallback;

    public VideoCoverView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
