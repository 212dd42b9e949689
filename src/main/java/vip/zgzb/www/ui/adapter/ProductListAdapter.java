/*
 * Fills one row per order SKU with the name, spec, price text, quantity and picture from a
 * PlaceOrderSkuItemBean, using the layout given to the constructor.
 */
package vip.zgzb.www.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.response.shopcar.PlaceOrderSkuItemBean;
import vip.zgzb.www.bridge.imageloader.DisplayImageUtil;
import vip.zgzb.www.utils.StringUtil;

public class ProductListAdapter extends BaseQuickAdapter<PlaceOrderSkuItemBean, BaseViewHolder> {
    public ProductListAdapter(@LayoutRes int layoutResId, @Nullable List<PlaceOrderSkuItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlaceOrderSkuItemBean item) {
        helper.setText(R.id.tv_product_name,item.sku_info.getName());
        helper.setText(R.id.tv_category,item.sku_info.getSpec());
        helper.setText(R.id.tv_price,item.mcht_sku_info.price_text);
        // The quantity is shown with an "x" in front, so a num of 2 renders as "x2".
        helper.setText(R.id.tv_num_value,"x" + item.num);

        // The picture follows the same rule as the order child rows: the SKU image when it is
        // non-empty, otherwise the SPU image.
        if (!StringUtil.isEmpty(item.sku_info.getImg_url())){
            DisplayImageUtil.displayImg(mContext,(ImageView)helper.getView(R.id.iv_product_pic),item.sku_info.getImg_url());
        } else {
            DisplayImageUtil.displayImg(mContext,(ImageView)helper.getView(R.id.iv_product_pic),item.spu_info.getImg_url());
        }

    }
}
