package de.taltenex;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "de.taltenex";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1928;
  public static final String VERSION_NAME = "2026.22.0";
}
