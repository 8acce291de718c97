package core.app.base.config.movie;

import shared.video.data.unlock.mode.UnlockModeService;

/**
 * The playlet config: its mode is the unlock mode of paid episodes (2 unlocks one a day by ad).
 */
public class MovieConfig extends UnlockModeService {

    public int getMode() {
        return getUnlockMode();
    }
}
