/*
 * Shows one product thumbnail per row; OrderListItemAdapter builds one of these for each order's
 * sku_list strip.
 */
package vip.zgzb.www.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.response.order.OrderListSkuInfoBean;
import vip.zgzb.www.bridge.imageloader.DisplayImageUtil;

public class OrderListChildAdapter extends BaseQuickAdapter<OrderListSkuInfoBean, BaseViewHolder> {


    public OrderListChildAdapter(@LayoutRes int layoutResId, @Nullable List<OrderListSkuInfoBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListSkuInfoBean item) {
        // Only img_url is read and handed to DisplayImageUtil with the row's ImageView; the item
        // must be non-null because nothing guards it.
        DisplayImageUtil.displayImg(mContext,(ImageView)helper.getView(R.id.iv_order_list_child_pic),item.getImg_url());

    }
}
