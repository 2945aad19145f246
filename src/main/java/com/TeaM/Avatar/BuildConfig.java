package com.TeaM.Avatar;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.TeaM.Avatar";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 3096;
  public static final String VERSION_NAME = "3.4.4";
}
