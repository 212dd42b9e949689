/*
 * A page of the user's merchants, nested in Pagination with page, size and total as strings beside
 * the MineMerchantBean list.
 */
package vip.zgzb.www.bean.request.store;

import java.util.List;

import vip.zgzb.www.bean.response.store.MineMerchantBean;

/**
 * 我的供应商列表（分页）
 */
public class MineMerchantResp {
    public Pagination pagination;

    public static class Pagination {
        public String page;
        public String size;
        public String total;
        public List<MineMerchantBean> list;
    }
}
