/*
 * Like SpcDelBean, plus the item's group and child positions.
 */
package vip.zgzb.www.bean.response.shopcar;

/**
 * 要删除的购物车商品及其在列表中的位置
 */
public class SpcDelIntBean {
    public int group_position;
    public int child_position;
    public String mcht_id;
    public String sku_id;
}
