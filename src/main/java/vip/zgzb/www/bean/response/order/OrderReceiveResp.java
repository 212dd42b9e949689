package vip.zgzb.www.bean.response.order;

/**
 * 确认收货的返回
 */
public class OrderReceiveResp {
}
