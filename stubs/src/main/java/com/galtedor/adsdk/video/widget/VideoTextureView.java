// Stand-in for com.galtedor.adsdk.video.widget.VideoTextureView.
package com.galtedor.adsdk.video.widget;

public class VideoTextureView {
}
