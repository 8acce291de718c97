// Stand-in for com.galtedor.adsdk.video.MediaPlayListener.
package com.galtedor.adsdk.video;

public interface MediaPlayListener {
}
