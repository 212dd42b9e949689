package vip.zgzb.www.bean;

/**
 * 提交意见反馈的返回
 */
public class SaveSuggestBean {
}
