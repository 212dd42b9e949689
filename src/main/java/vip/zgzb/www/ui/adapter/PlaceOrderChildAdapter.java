/*
 * Shows one picture per order SKU row, loaded through DisplayImageUtil into the row's picture
 * view. It uses the SKU's image and falls back to the SPU's image.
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

public class PlaceOrderChildAdapter extends BaseQuickAdapter<PlaceOrderSkuItemBean, BaseViewHolder> {
    public PlaceOrderChildAdapter(@LayoutRes int layoutResId, @Nullable List<PlaceOrderSkuItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlaceOrderSkuItemBean item) {
        // StringUtil.isEmpty decides the fallback. When the SKU has no image, the SPU URL is
        // passed on as it is, without its own emptiness check.
        if (!StringUtil.isEmpty(item.sku_info.getImg_url())){
            DisplayImageUtil.displayImg(mContext,(ImageView)helper.getView(R.id.iv_order_list_child_pic),item.sku_info.getImg_url());
        } else {
            DisplayImageUtil.displayImg(mContext,(ImageView)helper.getView(R.id.iv_order_list_child_pic),item.spu_info.getImg_url());
        }
    }
}
