package app.reader.core.common;

/**
 * Whether a sign-in dialog is on screen.
 */
public class SignDialogState {
    public static boolean isShowing;
}
