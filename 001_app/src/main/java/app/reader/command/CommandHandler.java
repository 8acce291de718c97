package app.reader.command;

/**
 * Takes the commands a push message carries (a custom message of type 1) and keeps how many
 * arrived and when the last one did.
 */
public class CommandHandler {
    private static final String TAG = "CommandHandler";
    public static final CommandHandler INSTANCE = new CommandHandler();

    private int receivedCount;
    private long lastReceivedTime;

    private CommandHandler() {
    }

    public synchronized void handle() {
        receivedCount++;
        lastReceivedTime = System.currentTimeMillis();
    }
}
