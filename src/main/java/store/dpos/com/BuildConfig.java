package store.dpos.com;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "store.dpos.com.saycheez";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "saycheez";
  public static final int VERSION_CODE = 220;
  public static final String VERSION_NAME = "2.2.0";
}
