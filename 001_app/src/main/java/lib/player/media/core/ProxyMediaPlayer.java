package lib.player.media.core;

import android.media.MediaPlayer;

import com.yl.metadata.ALVideoServer;

import java.io.IOException;

/**
 * The media player of player type 3: it reads every source through the local video cache proxy.
 */
public class ProxyMediaPlayer extends MediaPlayer {

    @Override
    public void setDataSource(String path) throws IOException {
        super.setDataSource(ALVideoServer.instance().getProxyUrl(path, String.valueOf(path.hashCode())));
    }
}
