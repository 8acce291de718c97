// Stand-in for Galtedor's video surface.
package com.galtedor.adsdk.video.widget;

import android.content.Context;
import android.view.TextureView;

public class VideoTextureView extends TextureView {
    public VideoTextureView(Context context) {
        super(context);
    }
}
