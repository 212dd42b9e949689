/*
 * Lists search suggestions, one row per SearchTipBean showing its name; addDataFirst replaces the
 * rows while addAll appends, and both refresh the whole list.
 */
package vip.zgzb.www.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.response.search.SearchTipBean;

public class SearchTipAdapter extends BaseQuickAdapter<SearchTipBean, BaseViewHolder> {
    public SearchTipAdapter(@LayoutRes int layoutResId, @Nullable List<SearchTipBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchTipBean item) {
        helper.setText(R.id.tv_search_tip_name, item.name);
    }

    /**
     * <E 添加全部数据，刷新数据源>
     */
    public void addDataFirst(List<SearchTipBean> list) {
        this.mData.clear();
        this.mData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Keeps the existing suggestions and adds the new ones after them, yet redraws every row
     * rather than only the added ones.
     */
    public void addAll(List<SearchTipBean> elem) {
        this.mData.addAll(elem);
        notifyDataSetChanged();
    }
}
