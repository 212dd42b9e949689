/*
 * Public-field holder for a bound supplier account; isBound and type are numbers, not booleans.
 */
package vip.zgzb.www.bean;

/**
 * 绑定供应商账号的信息（请求与 getbindinfo 的返回）
 */
public class BindOtherMer {
    public long id;
    public long businessId;
    public String name;
    public String username;
    public String password;
    public long isBound;
    public long type;
}
