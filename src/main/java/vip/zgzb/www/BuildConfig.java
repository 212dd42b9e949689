package vip.zgzb.www;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "vip.zgzb.www";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "PC6";
  public static final int VERSION_CODE = 20180411;
  public static final String VERSION_NAME = "1.0.0";
}
