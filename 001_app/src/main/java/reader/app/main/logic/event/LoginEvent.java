package reader.app.main.logic.event;

/**
 * Posted when the user has logged in.
 */
public class LoginEvent {
}
