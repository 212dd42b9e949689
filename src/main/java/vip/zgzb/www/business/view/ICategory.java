/*
 * Delivers category data to the view, with separate callbacks for a fresh load and for cached
 * data.
 */
package vip.zgzb.www.business.view;

import vip.zgzb.www.bean.response.category.CategoryTypeResp;
import vip.zgzb.www.business.IMvpView;

public interface ICategory extends IMvpView {
    void onLoadSuccess(CategoryTypeResp resp);
    void onLoadCacheSuccess(CategoryTypeResp resp);
}
