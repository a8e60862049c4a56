package net.cyritro.dyndirectory;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "net.cyritro.uja";
  public static final String BUILD_TYPE = "release";
  public static final String GOOGLETAG_CONTAINER = "GTM-XXXXXXX";
  public static final String UNIVERSITY_ID_NAME = "uja";
  public static final String FLAVOR = "uja";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "7.10.1";
}
