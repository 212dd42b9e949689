/*
 * Static helpers that style SuperTextView tags and fill merchant views from response beans. Two
 * methods map a stats entry's text_type to a stroke, fill, corner and text color taken from
 * resources. DispBottomProductTip instead reads every color as a string from the tag bean.
 * dispMchtRuleText inflates one rule chip for a TagFlowLayout, and dispMchtRightItem fills a SKU
 * row, feeding its tag list through a TagAdapter that styles each tag with DispBottomProductTip.
 */
package vip.zgzb.www.ui.assist;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.response.product.ProviderTagBean;
import vip.zgzb.www.bean.response.product.StatsInfoBean;
import vip.zgzb.www.bean.response.shopcar.SpcSkuBean;
import vip.zgzb.www.bean.response.store.RuleTextBean;
import vip.zgzb.www.bridge.imageloader.DisplayImageUtil;
import vip.zgzb.www.view.SuperTextView;
import vip.zgzb.www.widget.FlowLayout.FlowLayout;
import vip.zgzb.www.widget.FlowLayout.TagAdapter;
import vip.zgzb.www.widget.FlowLayout.TagFlowLayout;

public class HomeHelper {

    /**
     * Sets the text, then picks styling by the string text_type: "1" draws a color_df3a3d stroke
     * and text over a color_fcfaf6 fill, while "2" and every other value, including empty, get a
     * white stroke and fill with color_999999 text; text_type must be non-null because a switch on
     * a String dereferences it.
     */
    public static void DispHomeRightProviderTip(Context context, StatsInfoBean providerTagBean, SuperTextView textView) {
        textView.setText(providerTagBean.getStats_text());
        switch (providerTagBean.getText_type()) {
            case "1":
                textView.setStrokeWidth(1.0f);
                textView.setStrokeColor(context.getResources().getColor(R.color.color_df3a3d));
                textView.setSolid(context.getResources().getColor(R.color.color_fcfaf6));
                textView.setCorner(context.getResources().getDimension(R.dimen.dd_dimen_17px));
                textView.setTextColor(context.getResources().getColor(R.color.color_df3a3d));
                break;
            case "2":
                textView.setStrokeWidth(1.0f);
                textView.setStrokeColor(context.getResources().getColor(R.color.white));
                textView.setSolid(context.getResources().getColor(R.color.white));
                textView.setCorner(context.getResources().getDimension(R.dimen.dd_dimen_17px));
                textView.setTextColor(context.getResources().getColor(R.color.color_999999));
                break;
            default:
                textView.setStrokeWidth(1.0f);
                textView.setStrokeColor(context.getResources().getColor(R.color.white));
                textView.setSolid(context.getResources().getColor(R.color.white));
                textView.setCorner(context.getResources().getDimension(R.dimen.dd_dimen_17px));
                textView.setTextColor(context.getResources().getColor(R.color.color_999999));
                break;
        }
    }

    /**
     * Same mapping as DispHomeRightProviderTip, except that type "1" uses main_color instead of
     * color_df3a3d for the stroke and text.
     */
    public static void DispRightProviderTip(Context context, StatsInfoBean providerTagBean, SuperTextView textView) {
        textView.setText(providerTagBean.getStats_text());
        switch (providerTagBean.getText_type()) {
            case "1":
                textView.setStrokeWidth(1.0f);
                textView.setStrokeColor(context.getResources().getColor(R.color.main_color));
                textView.setSolid(context.getResources().getColor(R.color.color_fcfaf6));
                textView.setCorner(context.getResources().getDimension(R.dimen.dd_dimen_17px));
                textView.setTextColor(context.getResources().getColor(R.color.main_color));
                break;
            case "2":
                textView.setStrokeWidth(1.0f);
                textView.setStrokeColor(context.getResources().getColor(R.color.white));
                textView.setSolid(context.getResources().getColor(R.color.white));
                textView.setCorner(context.getResources().getDimension(R.dimen.dd_dimen_17px));
                textView.setTextColor(context.getResources().getColor(R.color.color_999999));
                break;
            default:
                textView.setStrokeWidth(1.0f);
                textView.setStrokeColor(context.getResources().getColor(R.color.white));
                textView.setSolid(context.getResources().getColor(R.color.white));
                textView.setCorner(context.getResources().getDimension(R.dimen.dd_dimen_17px));
                textView.setTextColor(context.getResources().getColor(R.color.color_999999));
                break;
        }
    }

    /**
     * Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
     * IllegalArgumentException otherwise, so color, bgcolor and bdcolor must each hold a valid
     * color string; unlike the stats tips, no corner radius is set here.
     */
    public static void DispBottomProductTip(ProviderTagBean providerTagBean, SuperTextView textView) {
        textView.setText(providerTagBean.getText());
        textView.setTextColor(Color.parseColor(providerTagBean.getColor()));
        textView.setSolid(Color.parseColor(providerTagBean.getBgcolor()));
        textView.setStrokeWidth(1.0f);
        textView.setStrokeColor(Color.parseColor(providerTagBean.getBdcolor()));
    }

    public static View dispMchtRuleText(Context mContext, TagFlowLayout tagFlowLayout, RuleTextBean ruleTextBean) {
        // Passing the flow layout with attachToRoot false gives the view the right layout params
        // without adding it, so the caller is responsible for adding the returned view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_mine_merchant_rule, tagFlowLayout, false);
        ImageView iv_left_icon = view.findViewById(R.id.iv_left_icon);
        DisplayImageUtil.displayImg(mContext, iv_left_icon, ruleTextBean.getImg_url());
        SuperTextView textView = view.findViewById(R.id.stv_text_tip);
        textView.setStrokeWidth(1.0f);
        textView.setText(ruleTextBean.getText());
        // The fill comes from the bean and must parse as a color, while the stroke is always the
        // color_ccac6f resource.
        textView.setSolid(Color.parseColor(ruleTextBean.getBgcolor()));
        textView.setStrokeColor(mContext.getResources().getColor(R.color.color_ccac6f));
        return view;
    }

    /**
     * view must already contain the picture, name, spec, price and tag-layout ids looked up below,
     * and both sku_info and mcht_sku_info must be non-null.
     */
    public static void dispMchtRightItem(final Context context, final SpcSkuBean spcSkuBean, View view) {
        ImageView iv_child_product_pic = view.findViewById(R.id.iv_child_product_pic);
        DisplayImageUtil.displayImg(context, iv_child_product_pic, spcSkuBean.sku_info.getImg_url());
        TextView tv_product_name = view.findViewById(R.id.tv_product_name);
        tv_product_name.setText(spcSkuBean.sku_info.getName());
        TextView tv_sku_type = view.findViewById(R.id.tv_sku_type);
        tv_sku_type.setText(spcSkuBean.sku_info.getSpec());
        TextView tv_price_value = view.findViewById(R.id.tv_price_value);
        tv_price_value.setText(spcSkuBean.mcht_sku_info.price_text);
        final TagFlowLayout tagFlowLayout = view.findViewById(R.id.tfl_sku_detail_type);
        final List<ProviderTagBean> tag_list = spcSkuBean.mcht_sku_info.tag_list;

        // Null and empty tag lists both hide the flow layout with GONE so it takes no space;
        // otherwise the adapter builds one inflated tag per entry.
        if (tag_list != null && tag_list.size() > 0) {
            tagFlowLayout.setVisibility(View.VISIBLE);
            TagAdapter<ProviderTagBean> mAdapter = new TagAdapter<ProviderTagBean>(tag_list) {
                @Override
                public View getView(FlowLayout parent, int position, ProviderTagBean o) {
                    // context and tagFlowLayout are final so the anonymous adapter can capture
                    // them; the inflated root is cast to SuperTextView, so item_tag_rule_layout
                    // must have one as its root.
                    SuperTextView textView = (SuperTextView) LayoutInflater.from(context).inflate(R.layout.item_tag_rule_layout, tagFlowLayout, false);
                    DispBottomProductTip(o, textView);
                    return textView;
                }
            };
            tagFlowLayout.setAdapter(mAdapter);
        } else {
            tagFlowLayout.setVisibility(View.GONE);
        }
    }
}
