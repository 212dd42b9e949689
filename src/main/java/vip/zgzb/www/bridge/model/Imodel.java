package vip.zgzb.www.bridge.model;

/**
 * <br> Description: Model基接口
 * <br>
 */

public interface Imodel {
}
