/*
 * getInstance returns the single instance created eagerly at class load, which holds no fields.
 */
package vip.zgzb.www.utils;

public class CommonStoreData {
  private static CommonStoreData commonStoreData = new CommonStoreData();
    // 单例模式
  public static CommonStoreData getInstance() {
    return commonStoreData;
  }



}
