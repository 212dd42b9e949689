package vip.zgzb.www.bean.response.order;

/**
 * 再来一单的返回
 */
public class OrderBuyAgain {
}
