package vip.zgzb.www.bean.response.order;

/**
 * 取消订单的返回
 */
public class OrderCancleResp {
}
