package vip.zgzb.www.bean;

/**
 * 服务器应答：err 为错误码，msg 为提示，ret 为应答数据的 JSON 文本
 */
public class JSONEntity {
    public String err;
    public String msg;
    public String ret;
}
