/*
 * Two-action contract, execute or cancel, whose behaviour is left to implementations.
 */
package vip.zgzb.www.utils.permission.Callback;

/**
 * 设置服务
 */
public interface SettingService {

    void execute();

    void cancel();

}
