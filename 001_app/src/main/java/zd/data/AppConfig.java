/*
 * Fixed build constants: debugging off, release build type, and the package name.
 */
package zd.data;

// Build constants
public final class AppConfig {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String PACKAGE_NAME = "com.evveza.data";
}
