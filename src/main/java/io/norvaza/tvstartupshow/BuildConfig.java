package io.norvaza.tvstartupshow;

public final class BuildConfig {
    public static final String APPLICATION_ID = "tv.examplebrand.androidtv";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "tvBoxExamplebrand";
    public static final String FLAVOR_branding = "examplebrand";
    public static final String FLAVOR_version = "tvBox";
    public static final int VERSION_CODE = 65;
    public static final String VERSION_NAME = "1.8.2";
}
