/*
 * A supplier row on the product detail page. getItemType returns type, so nearby (0) and not
 * nearby (1) rows get their own list layouts. If type is never set, it defaults to 0.
 */
package vip.zgzb.www.bean.response.product;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import vip.zgzb.www.bean.response.order.MchtInfoBean;

/**
 * 商品详情的一个供应商；type（0 附近，1 不在附近）、isHeader、notAroundHeader、num 为列表显示用
 */
public class ProductProviderBean implements MultiItemEntity {
    public MchtInfoBean mcht_info;
    public ProductInfoBean mcht_sku_info;
    public int type;
    public boolean isHeader;
    public String notAroundHeader;
    public String num;

    @Override
    public int getItemType() {
        return type;
    }
}
