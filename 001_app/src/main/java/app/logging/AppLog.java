package app.logging;

public class AppLog {

    public static boolean debugEnabled;

    // Logging is switched off in this build: the flag is read but nothing is written.
    public static void logDebug(String message){
        boolean enabled = debugEnabled;
    }

    public static void logMessage(String message){
    }

    public static void logException(String reference, Exception error){
        String text = reference + ":" + (error.getMessage() != null ? error.getMessage() : error.getLocalizedMessage());
    }

}
