/*
 * Shows search result products: the name, spec and picture from sku_info, and the price and a
 * right-hand tip from stats_info. The price, tip and picture are blanked first on each bind, then
 * filled only where the data is present and non-empty. replaceAll and clear change the library's
 * mData and refresh the whole list.
 */
package vip.zgzb.www.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.response.search.SearchResultProductItem;
import vip.zgzb.www.bridge.imageloader.DisplayImageUtil;
import vip.zgzb.www.ui.assist.HomeHelper;
import vip.zgzb.www.utils.StringUtil;
import vip.zgzb.www.view.SuperTextView;

public class SearchResultAdapter extends BaseQuickAdapter<SearchResultProductItem, BaseViewHolder> {
    public SearchResultAdapter(@LayoutRes int layoutResId, @Nullable List<SearchResultProductItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResultProductItem item) {
        // Recycled rows are reset here. The name and category are not reset, so those two views
        // change only when the new item has a non-empty value.
        helper.setImageDrawable(R.id.iv_product_picture, null);
        helper.setText(R.id.tv_price_value, "");
        helper.setText(R.id.stv_right_tip, "");
        if (item.sku_info != null){
         if (!StringUtil.isEmpty(item.sku_info.getName())){
             helper.setText(R.id.tv_product_name,item.sku_info.getName());
         }
            if (!StringUtil.isEmpty(item.sku_info.getSpec())){
                helper.setText(R.id.tv_category_value,item.sku_info.getSpec());
            }

            if (!StringUtil.isEmpty(item.sku_info.getImg_url())){
                ImageView imageView = helper.getView(R.id.iv_product_picture);
                DisplayImageUtil.displayImg(mContext,imageView, item.sku_info.getImg_url());
            }
        }

        if (item.stats_info != null) {
            if (!StringUtil.isEmpty(item.stats_info.getPrice_text())) {
                helper.setText(R.id.tv_price_value, item.stats_info.getPrice_text());
            }

            // HomeHelper.DispRightProviderTip draws the tip only when both text_type and
            // stats_text are non-empty; otherwise the blank text set above stays.
            if (!StringUtil.isEmpty(item.stats_info.getText_type())&& !StringUtil.isEmpty(item.stats_info.getStats_text())){
                HomeHelper.DispRightProviderTip(mContext,item.stats_info,(SuperTextView) helper.getView(R.id.stv_right_tip));
            }
        }
    }

    /**
     * Sets the tip text, then styles it by text_type. "1" gives a main-color stroke of width 1, a
     * color_fcfaf6 fill, corner 30 and main-color text. "2" keeps the current style. Any other
     * value only sets the text color to color_999999.
     */
    private void showRightTypeText(BaseViewHolder helper, String text_type,String stats_text) {
        SuperTextView stvRightText = helper.getView(R.id.stv_right_tip);
        stvRightText.setText(stats_text);

        switch (text_type) {
            case "1":
                stvRightText.setStrokeWidth(1);
                stvRightText.setStrokeColor(mContext.getResources().getColor(R.color.main_color));
                stvRightText.setSolid(mContext.getResources().getColor(R.color.color_fcfaf6));
                stvRightText.setCorner(30);
                stvRightText.setTextColor(mContext.getResources().getColor(R.color.main_color));
            break;
            case "2":
            break;
            default:
                stvRightText.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                break;
        }


    }

    /**
     * Drops all current items before adding the new list, so an empty list leaves the adapter
     * empty.
     */
    public void replaceAll(List<SearchResultProductItem> list) {
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    public void clear(){
        mData.clear();
        notifyDataSetChanged();
    }
}
