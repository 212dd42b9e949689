/*
 * Both values are strings; parse them before counting digits or seconds.
 */
package vip.zgzb.www.bean.response.mine;

/**
 * 发送验证码的返回：验证码位数、重发间隔（秒）
 */
public class SmsSendResp {
    public String length;
    public String period;
}
