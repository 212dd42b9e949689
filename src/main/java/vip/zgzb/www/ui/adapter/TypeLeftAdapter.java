/*
 * Draws the left-hand category list and highlights the row whose cat_id equals the stored
 * selection. The selected row gets the font colour on white with view_true shown; the others get
 * grey on type_bg with view_vertical shown. Selection is stored as an id, not a position, so it
 * still applies after addDataFirst replaces or reorders the rows.
 */
package vip.zgzb.www.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.response.category.CatListBean;

public class TypeLeftAdapter extends BaseQuickAdapter<CatListBean, BaseViewHolder> {
    /**
     * Id of the highlighted category, compared against each row's cat_id on every bind.
     */
    private String curSelectRow = "";

    public TypeLeftAdapter(@LayoutRes int layoutResId, @Nullable List<CatListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CatListBean item) {
        helper.setText(R.id.tv_type_name, item.getName());
        // Both branches set all four view properties, so a recycled row never keeps another row's
        // highlight.
        if (item.getCat_id().equals(curSelectRow)) {
            ((TextView) helper.getView(R.id.tv_type_name)).setTextColor(mContext.getResources().getColor(R.color.font_color));
            ((TextView) helper.getView(R.id.tv_type_name)).setBackgroundColor(mContext.getResources().getColor(R.color.white));
            helper.getView(R.id.view_true).setVisibility(View.VISIBLE);
            helper.getView(R.id.view_vertical).setVisibility(View.GONE);
        } else {
            ((TextView) helper.getView(R.id.tv_type_name)).setTextColor(mContext.getResources().getColor(R.color.color_999999));
            ((TextView) helper.getView(R.id.tv_type_name)).setBackgroundColor(mContext.getResources().getColor(R.color.type_bg));
            helper.getView(R.id.view_true).setVisibility(View.GONE);
            helper.getView(R.id.view_vertical).setVisibility(View.VISIBLE);
        }
    }

    public void addDataFirst(List<CatListBean> list) {
        this.mData.clear();
        this.mData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Only stores the id; the caller must refresh the list (for example with notifyDataSetChanged)
     * for the highlight to move.
     */
    public void setSelectIndex(String catId) {
        curSelectRow = catId;
    }
}
