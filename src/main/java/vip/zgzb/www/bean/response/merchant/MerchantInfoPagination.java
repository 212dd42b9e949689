/*
 * Serializable page of store products as SpcSkuBean, with page, size and total kept as strings.
 */
package vip.zgzb.www.bean.response.merchant;

import java.io.Serializable;
import java.util.List;

import vip.zgzb.www.bean.response.shopcar.SpcSkuBean;

/**
 * 店铺商品分页
 */
public class MerchantInfoPagination implements Serializable {
    public String page;
    public String size;
    public String total;
    public List<SpcSkuBean> list;
}
