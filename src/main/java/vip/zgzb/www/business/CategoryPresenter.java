/*
 * Loads the second-level categories for a first-level category and keeps each response in a map
 * owned by this presenter, keyed by the category id as a string. doProductCategoryQuery returns a
 * cached response if it is at most 100000 ms old. Otherwise it calls doCategory, which asks
 * CategoryModel for fresh data. A successful fetch is stamped with the current time, stored and
 * handed to the view. A failure goes to onError and leaves any earlier entry in place, so the next
 * call fetches again.
 */
package vip.zgzb.www.business;

import android.content.Context;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

import vip.zgzb.www.bean.response.category.CategoryTypeResp;
import vip.zgzb.www.bridge.model.CategoryModel;
import vip.zgzb.www.business.view.ICategory;
import vip.zgzb.www.capabilities.http.callback.ResponseListener;
import vip.zgzb.www.ui.base.BaseFragment;

public class CategoryPresenter extends BasePresenter<ICategory> {

    CategoryModel categoryModel = new CategoryModel();
    /**
     * Holds one response per category id. An entry is replaced only by a later successful fetch
     * and is never removed.
     */
    private HashMap<String, CategoryTypeResp> mRightCategorysCache = new HashMap<>();

    /**
     * 一级分类获取二级分类
     *
     * @param context
     * @param cat_id
     */
    public void doProductCategoryQuery(BaseFragment fragment, Context context, final int cat_id) {
        final CategoryTypeResp categoryTypeResp = mRightCategorysCache.get(String.valueOf(cat_id));
        if (mRightCategorysCache != null && categoryTypeResp != null) {
            long currentTime = System.currentTimeMillis();
            long cacheTime = categoryTypeResp.getSystemTime();
            long diffTime = currentTime - cacheTime;
            // Example: data cached at time 1000000 and requested at 1060000 gives a difference of
            // 60000, so the cached data is shown. Requested at 1150000, the difference is 150000,
            // so a new request is made.
            if (diffTime > 100000) {
                doCategory(fragment, context, cat_id);
            } else {
                mvpView.onLoadSuccess(categoryTypeResp);
            }
        } else {
            doCategory(fragment, context, cat_id);
        }
    }

    private void doCategory(BaseFragment fragment, Context context, final int cat_id) {
        categoryModel.doProductCategoryQuery(context, cat_id, new ResponseListener<CategoryTypeResp>() {
            @Override
            protected void onSuccess(CategoryTypeResp data) {
                // Stamps the time that the freshness check in doProductCategoryQuery reads back
                // through getSystemTime.
                data.setSystemTime(System.currentTimeMillis());
                mRightCategorysCache.put(String.valueOf(cat_id), data);
                mvpView.onLoadSuccess(data);
            }

            @Override
            public void onFail(Call call, Exception e, int id, String errMsg, int errorCode) {
                mvpView.onError(errMsg, errorCode);
            }

            @Override
            public void onBefore(Request request, int id) {
                mvpView.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mvpView.hideLoading();
            }

        });
    }
}
