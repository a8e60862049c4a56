package es.seldatro.android.tui;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "es.seldatro.android.tui";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "full";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "2.17.0";
  public static final String VIRTUAL_VERSION_NAME = "2.17.0";
}
