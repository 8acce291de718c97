// Stand-in for com.galtedor.adsdk.video.PlayButtonListener.
package com.galtedor.adsdk.video;

public interface PlayButtonListener {
}
