/*
 * Order status bar. It must be Serializable because the Serializable OrderInfoBean holds it.
 */
package vip.zgzb.www.bean.response.order;

import java.io.Serializable;

/**
 * 订单状态栏
 */
public class OrderStatusInfo implements Serializable {
    public String is_show;
    public String is_payable;
    public String img_url;
    public String title;
    public String timer;
}
