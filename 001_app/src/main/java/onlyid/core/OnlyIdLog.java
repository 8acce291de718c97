/*
 * Static debug-log helper. Its methods return immediately unless setDebugEnabled(true) was called;
 * the shared flag defaults to false.
 */
package onlyid.core;

final public class OnlyIdLog {
	private OnlyIdLog() {
	}

	public static void setDebugEnabled(boolean enabled) {
		debugEnabled = enabled;
	}

	private static boolean debugEnabled = false;

	public static void log(String from, String message) {
		if (!debugEnabled)
			return;

		final String logPrefix = "TanxSDK-OnlyId - ";
		String feature = logPrefix + from;
	}

	private static final String logTag = "TanxSDK-OnlyId";

	public static void logValue(Object value) {
		if (!debugEnabled)
			return;

		// A null value is replaced by "<null>", so toString cannot throw.
		if (value == null)
			value = "<null>";
		value.toString();
	}
}
