/*
 * Holds the package's two custom permission names as compile-time string constants.
 */
package vip.zgzb.www;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "vip.zgzb.www.permission.JPUSH_MESSAGE";

    public static final String MIPUSH_RECEIVE = "vip.zgzb.www.permission.MIPUSH_RECEIVE";
  }
}
