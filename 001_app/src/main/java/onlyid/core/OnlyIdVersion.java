/*
 * Exposes a fixed version string through getVersion.
 */
package onlyid.core;

public class OnlyIdVersion {
	private static String version = "1.2.1";

	public static String getVersion() {
		return version;
	}
}
