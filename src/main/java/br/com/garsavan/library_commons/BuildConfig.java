package br.com.garsavan.library_commons;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "br.com.garsavan.library_commons";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final String ENTRY_POINT_URL = "https://api-mobile.provider.example/api/";
  public static final String SNOWPLOW_URL_COLLECTOR = "analytics.provider.example";
  public static final boolean SNOWPLOW_BASE64 = true;
  public static final String APP_NAME = "HandyHub";
}
