package reader.app.state;

import zd.data.UserSession;

/**
 * The app's session state (running mode, first start of the day), under the name the reader
 * pages use.
 */
public class AppState {
    public static final UserSession INSTANCE = UserSession.INSTANCE;
}
