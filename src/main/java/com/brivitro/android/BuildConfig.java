package com.brivitro.android;

import java.util.Arrays;
import java.util.List;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ch.belbelio.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "belbelio";
  public static final int VERSION_CODE = 9756;
  public static final String VERSION_NAME = "9.8.0";
  public static final String COUNTRY_CODE = "CH";
  public static final List<String> SUPPORTED_LANGUAGES = Arrays.asList("de", "fr", "it");
  public static final String buildTime = "20190301140711";
}
