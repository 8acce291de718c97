package novel.core.app.service.event;

/**
 * Asks the current screen to show the welfare sign-in dialog.
 */
public class AppWelfareSignEvent {
    private final String signInfo;
    private final String signDay;
    private final String trace;
    private final String source;

    public AppWelfareSignEvent(String signInfo, String signDay, String trace, String source) {
        this.signInfo = signInfo;
        this.signDay = signDay;
        this.trace = trace;
        this.source = source;
    }

    /** The reward text of the day. */
    public String getSignInfo() {
        return signInfo;
    }

    public String getSignDay() {
        return signDay;
    }

    public String getTrace() {
        return trace;
    }

    public String getSource() {
        return source;
    }
}
