/*
 * A merchant in the cart: its info, a selected string, its items and an editSelected boolean that
 * starts false.
 */
package vip.zgzb.www.bean.response.shopcar;

import java.util.List;

import vip.zgzb.www.bean.response.order.MchtInfoBean;

/**
 * 购物车的一个商家；editSelected 为编辑状态下的勾选
 */
public class SpcMchtBean {
    public MchtInfoBean mcht_info;
    public String selected;
    public List<SpcSkuBean> sku_list;
    public boolean editSelected;
}
