package com.fenbevex.tv;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.fenbevex.tv";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 644;
    public static final String VERSION_NAME = "0.6.4.4";
    public static final String DEFAULT_SERVER = "https://mediahub.example";
}
