/*
 * Binds each home list item to a row: product image, sku name, spec, and an HTML price text.
 * HomeHelper fills the right-hand tip from the item's stats. clear empties the rows.
 */
package vip.zgzb.www.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.response.home.HomeItemBean;
import vip.zgzb.www.bridge.imageloader.DisplayImageUtil;
import vip.zgzb.www.ui.assist.HomeHelper;
import vip.zgzb.www.view.SuperTextView;
import vip.zgzb.www.widget.htmltextview.HtmlTextView;

public class HomeAdapter extends BaseQuickAdapter<HomeItemBean, BaseViewHolder> {
    public HomeAdapter(@LayoutRes int layoutResId, @Nullable List<HomeItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeItemBean item) {
        // Both sku_info and stats_info are dereferenced without checks, so every item needs both
        // non-null.
        DisplayImageUtil.displayImg(mContext, (ImageView) helper.getView(R.id.iv_product_pic),
                item.sku_info.getImg_url());
        helper.setText(R.id.tv_sku_name, item.sku_info.getName());
        helper.setText(R.id.tv_sku_type, item.sku_info.getSpec());
        HtmlTextView lastMinPrice = (HtmlTextView) helper.getView(R.id.tv_min_price);
        lastMinPrice.setHtml(item.stats_info.getPrice_text());

        HomeHelper.DispHomeRightProviderTip(mContext, item.stats_info,
                (SuperTextView) helper.getView(R.id.stv_right_tip));
    }


    /**
     * Empties the backing list in place and redraws the whole list in one refresh rather than per
     * item.
     */
    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }
}
