package vip.zgzb.www.bean.response.product;

/**
 * 切换 SKU 后的供应商分页
 */
public class SkuSelectChangeResp {
    public MchtListBean mcht_pagination;
}
