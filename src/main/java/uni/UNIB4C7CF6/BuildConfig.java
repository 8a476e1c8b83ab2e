package uni.UNIB4C7CF6;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "uni.UNIB4C7CF6";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1031;
  public static final String VERSION_NAME = "1.0.31";
  public static final String OAK = "YOUR_OAK";
  public static final String UTSVersion = "42344337434636";
}
