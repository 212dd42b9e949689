package vip.zgzb.www.bean.response.order;

/**
 * 评价订单的返回
 */
public class CommentResp {
}
