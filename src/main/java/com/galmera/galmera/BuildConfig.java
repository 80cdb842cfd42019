package com.galmera.galmera;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.galmera.guide";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 77;
  public static final String VERSION_NAME = "2.5.7";
  public static final String API_BASE_URL = "https://api.cityguide.example/";
  public static final String WEB_BASE_URL = "https://www.cityguide.example/";
}
