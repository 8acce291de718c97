package lib.ad.thirdparty.api.media;

import ad.media.player.MediaPlayer2;

/**
 * The player of an API ad's video, as its cover overlay drives it.
 */
public interface ApiMediaPlayer extends MediaPlayer2 {
}
