// Stand-in for Galtedor's replay button callback.
package com.galtedor.adsdk.video;

public interface PlayButtonListener {
    void onRestartClick();
}
