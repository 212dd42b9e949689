/*
 * Binds each shopping cart SKU row: product image, name, spec, price text, reason text and an
 * optional line of coloured tag chips. Product fields come from sku_info, while price and tags
 * come from mcht_sku_info. Each bind builds a new TagAdapter, so a recycled row does not keep
 * another SKU's tags.
 */
package vip.zgzb.www.ui.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.response.product.ProviderTagBean;
import vip.zgzb.www.bean.response.shopcar.SpcSkuBean;
import vip.zgzb.www.bridge.imageloader.DisplayImageUtil;
import vip.zgzb.www.view.SuperTextView;
import vip.zgzb.www.widget.FlowLayout.FlowLayout;
import vip.zgzb.www.widget.FlowLayout.TagAdapter;
import vip.zgzb.www.widget.FlowLayout.TagFlowLayout;

public class ShopCartFooterAdapter extends BaseQuickAdapter<SpcSkuBean, BaseViewHolder> {
    public ShopCartFooterAdapter(@LayoutRes int layoutResId, @Nullable List<SpcSkuBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpcSkuBean item) {
        DisplayImageUtil.displayImg(mContext, (ImageView) helper.getView(R.id.iv_child_product_pic), item.sku_info.getImg_url());
        helper.setText(R.id.tv_product_name, item.sku_info.getName());
        helper.setText(R.id.tv_sku_type, item.sku_info.getSpec());
        helper.setText(R.id.tv_price_value, item.mcht_sku_info.price_text);
        final TagFlowLayout tagFlowLayout = helper.getView(R.id.tfl_sku_detail_type);
        List<ProviderTagBean> tag_list = item.mcht_sku_info.tag_list;
        // A null or empty tag_list hides the flow layout entirely instead of leaving an empty gap.
        // A recycled row that was hidden becomes visible again here once it has tags.
        if (tag_list != null && tag_list.size() > 0) {
            tagFlowLayout.setVisibility(View.VISIBLE);
            TagAdapter<ProviderTagBean> tagAdapter = new TagAdapter<ProviderTagBean>(tag_list) {
                @Override
                public View getView(FlowLayout parent, int position, ProviderTagBean mTag) {
                    // Inflated against tagFlowLayout with attachToRoot set to false, so the
                    // parent's layout params apply while the flow layout adds the view itself.
                    SuperTextView text = (SuperTextView) LayoutInflater.from(mContext).inflate(R.layout.item_tag_rule_layout, tagFlowLayout, false);
                    text.setText(mTag.getText());
                    // Color.parseColor throws IllegalArgumentException on a string it cannot
                    // parse, so color, bgcolor and bdcolor must each be a valid colour string.
                    text.setTextColor(Color.parseColor(mTag.getColor()));
                    text.setSolid(Color.parseColor(mTag.getBgcolor()));
                    text.setStrokeWidth(1);
                    text.setStrokeColor(Color.parseColor(mTag.getBdcolor()));
                    return text;
                }
            };
            tagFlowLayout.setAdapter(tagAdapter);
        } else {
            tagFlowLayout.setVisibility(View.GONE);
        }

        helper.setText(R.id.stv_reason_text, item.reason_text);

    }
}
