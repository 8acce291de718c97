package app.reader.ad.service.event;

/**
 * The sign-in calendar reminder changed; state is handed to the page's notifySignState.
 */
public class SignCalendarEvent {
    public final int state;

    public SignCalendarEvent(int state) {
        this.state = state;
    }
}
