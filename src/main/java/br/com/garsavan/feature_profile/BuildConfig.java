package br.com.garsavan.feature_profile;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "br.com.garsavan.feature_profile";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
}
