package core.common.util.user.state;

import shared.reader.app.module.config.PlayerState;

/**
 * The signed-in user the app runs for.
 */
public class AppState {
    private final String userId;

    private AppState(String userId) {
        this.userId = userId;
    }

    public static AppState current() {
        return new AppState(PlayerState.getUserId());
    }

    public String getUserId() {
        return userId;
    }
}
