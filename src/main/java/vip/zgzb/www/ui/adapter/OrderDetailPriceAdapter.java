/*
 * Fills each price-breakdown row from an AmountPriceBean, with a plain left label and an
 * HTML-rendered right value.
 */
package vip.zgzb.www.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.response.order.AmountPriceBean;
import vip.zgzb.www.widget.htmltextview.HtmlTextView;

public class OrderDetailPriceAdapter extends BaseQuickAdapter<AmountPriceBean, BaseViewHolder> {


    public OrderDetailPriceAdapter(@LayoutRes int layoutResId, @Nullable List<AmountPriceBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, AmountPriceBean item) {

        // Null rows are skipped; lt is set as plain text, while rt is parsed by HtmlTextView, so
        // any markup in rt is rendered.
        if(item!=null){
            helper.setText(R.id.tv_price_left,item.getLt());
            HtmlTextView tvProductPrice = helper.getView(R.id.tv_product_price);
            tvProductPrice.setHtml(item.getRt());
        }

    }
}
