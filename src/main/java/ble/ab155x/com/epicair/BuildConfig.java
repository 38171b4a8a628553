package ble.ab155x.com.epicair;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "ble.ab155x.com.epicair";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 10;
    public static final String VERSION_NAME = "2.5";
}
