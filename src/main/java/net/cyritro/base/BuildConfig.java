package net.cyritro.base;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "net.cyritro.base";
    public static final String BUILD_TYPE = "release";
    public static final String BASE_VERSION_NAME = "1.18.0";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "1.18.0";
}
