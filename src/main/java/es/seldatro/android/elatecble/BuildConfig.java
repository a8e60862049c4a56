package es.seldatro.android.elatecble;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "es.seldatro.android.elatecble";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "full";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "1.11.0";
  public static final String LIBRARY_PACKAGE_NAME = "es.seldatro.android.elatecble";
}
