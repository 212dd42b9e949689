/*
 * Serializable comparison figures: rank, evaluation, registered days, order, sundry and product
 * counts, saved and lost price, all strings.
 */
package vip.zgzb.www.bean.response.home;

import java.io.Serializable;

/**
 * 比价信息（我的页、下单成功）
 */
public class HomeParityInfoBean implements Serializable {
    public String type;
    public String rank;
    public String evaluate;
    public String registerDay;
    public String orderNumber;
    public String sundryNumber;
    public String savePrice;
    public String losePrice;
    public String productNumber;
}
