/*
 * Binds one order line item per row in an order detail list: title, spec text, HTML-rendered
 * price, quantity and product image all come straight from the item.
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
import vip.zgzb.www.widget.htmltextview.HtmlTextView;

public class OrderDetailListAdapter extends BaseQuickAdapter<OrderListSkuInfoBean,BaseViewHolder> {

    public OrderDetailListAdapter(@LayoutRes  int layoutResId, @Nullable List<OrderListSkuInfoBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, OrderListSkuInfoBean item) {
        // A null item leaves every view in the row untouched, so a recycled row keeps whatever it
        // showed before.
        if(item!=null){
            helper.setText(R.id.tv_product_title,item.getTitle());
            helper.setText(R.id.tv_product_type,item.getSpec());
            HtmlTextView htvPriceValue = helper.getView(R.id.htv_price_value);
            htvPriceValue.setHtml(item.getPrice_text());
            // The quantity gets a literal x in front, so num 3 shows as x3.
            helper.setText(R.id.tv_num_value,"x"+item.getNum());
            DisplayImageUtil.displayImg(mContext,(ImageView)helper.getView(R.id.iv_product_pic),item.getImg_url());
        }

    }
}
