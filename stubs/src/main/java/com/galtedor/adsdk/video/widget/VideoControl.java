// Stand-in for com.galtedor.adsdk.video.widget.VideoControl.
package com.galtedor.adsdk.video.widget;

public class VideoControl {
}
