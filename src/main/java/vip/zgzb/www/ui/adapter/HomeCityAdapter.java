/*
 * Shows one zone name per row from a list of city items.
 */
package vip.zgzb.www.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.response.home.HomeCityItemBean;
import vip.zgzb.www.utils.StringUtil;

public class HomeCityAdapter extends BaseQuickAdapter<HomeCityItemBean, BaseViewHolder> {
    public HomeCityAdapter(@LayoutRes int layoutResId, @Nullable List<HomeCityItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCityItemBean item) {
        // The name is written only when zone_name is non-empty. Otherwise the row's text is
        // cleared.
        if(!StringUtil.isEmpty(item.zone_name)){
            helper.setText(R.id.tv_city_name, item.zone_name);
        } else {
            // Writing empty text here keeps a recycled row from showing the previous item's zone
            // name.
            helper.setText(R.id.tv_city_name, "");
        }
    }
}
