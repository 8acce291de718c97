package app.reader.data.session;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.common.database.DefaultKV;

/**
 * The step the reader's first-use guide has reached (0 not started, 4 done); kept on the application and stored,
 * so the guide goes on where it stopped after a restart.
 */
public class UserSession {
    private static final String KEY_GUIDE_STEP = "key_read_guide_step";
    private static boolean loaded;

    public static synchronized int getGuideStep() {
        EvveZaApplication app = EvveZaApplication.getInstance();
        if (app == null) {
            return 0;
        }
        if (!loaded) {
            app.guideStep = DefaultKV.getInstance(app).getValue(KEY_GUIDE_STEP, 0);
            loaded = true;
        }
        return app.guideStep;
    }

    public static synchronized void setGuideStep(int step) {
        EvveZaApplication app = EvveZaApplication.getInstance();
        if (app == null) {
            return;
        }
        app.guideStep = step;
        loaded = true;
        DefaultKV.getInstance(app).putValue(KEY_GUIDE_STEP, step);
    }
}
