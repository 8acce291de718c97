/*
 * Compile-time constants for this build: application id, a release build type with debugging off,
 * an empty flavor, version code 1 and name "1.0".
 */
package app.buildinfo;

public final class BuildInfo {
  public static final String APPLICATION_ID = "com.example.ptgapi";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "";

  public static final boolean DEBUG = false;

  public static final int VERSION_CODE = 1;

  public static final String VERSION_NAME = "1.0";
}
