/*
 * Wraps the bound-account result in the single field success_info.
 */
package vip.zgzb.www.bean;

/**
 * 绑定 / 注册绑定的返回
 */
public class BindOtherMerBean {
    public BindOtherMer success_info;
}
