/*
 * Product detail callbacks: the ProductDetailResp itself, and a MchtListBean loaded for the SKU's
 * merchants.
 */
package vip.zgzb.www.business.view;

import vip.zgzb.www.bean.response.product.MchtListBean;
import vip.zgzb.www.bean.response.product.ProductDetailResp;
import vip.zgzb.www.business.IMvpView;

public interface IProductDetail extends IMvpView {
    void onLoadProductDetailSuccess(ProductDetailResp productDetailResp);
    void onLoadSkuMchtSuccess(MchtListBean mchtListBean);
}
