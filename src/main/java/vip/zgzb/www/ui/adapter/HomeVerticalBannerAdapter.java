/*
 * Supplies pages for a vertical banner of recommended products. getView inflates an empty page.
 * setItem fills it with the product image and up to three merchant rows, each with a name and
 * price. It also sets a click handler that first logs an analytics event and then opens the
 * product detail screen for the item's spu and sku ids.
 */
package vip.zgzb.www.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.response.home.HomeRecommendBean;
import vip.zgzb.www.bean.response.home.RecommendMerchBean;
import vip.zgzb.www.bridge.imageloader.DisplayImageUtil;
import vip.zgzb.www.utils.NavUtils;
import vip.zgzb.www.utils.TCEventHelper;
import vip.zgzb.www.view.verticalbanner.BaseBannerAdapter;
import vip.zgzb.www.view.verticalbanner.VerticalBannerView;

public class HomeVerticalBannerAdapter extends BaseBannerAdapter<HomeRecommendBean> {
    public HomeVerticalBannerAdapter(List<HomeRecommendBean> datas) {
        super(datas);
    }

    @Override
    public View getView(VerticalBannerView parent) {
        // Inflated with a null parent, so the page's root layout parameters are not resolved
        // against the banner here.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vertical_banner_layout, null);
    }

    @Override
    public void setItem(final View view, final HomeRecommendBean data) {
        DisplayImageUtil.displayImg(view.getContext(), (ImageView) view.findViewById(R.id.iv_left_pic),
                data.sku_info.getImg_url());
        LinearLayout linearLayoutRightContain = (LinearLayout) view.findViewById(R.id.ll_right_contain);
        TextView tvSeeMorePrice = (TextView) view.findViewById(R.id.tv_see_more_price);
        tvSeeMorePrice.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Cleared first so a page filled again does not keep merchant rows from the item it showed
        // before.
        linearLayoutRightContain.removeAllViews();
        if (data.list != null) {
            // show at most the first three merchants
            List<RecommendMerchBean> tempList = new ArrayList<>();
            // Caps the rows at three: five merchants keep the first three in order, two keep both,
            // and an empty list adds no rows.
            if (data.list.size() > 3) {
                for (int i = 0; i < 3; i++) {
                    tempList.add(data.list.get(i));
                }
            } else {
                tempList.addAll(data.list);
            }
            if (tempList.size() > 0) {
                for (int i = 0; i < tempList.size(); i++) {
                    RecommendMerchBean recommendMerchBean = tempList.get(i);
                    // Each merchant gets a freshly inflated row, appended in list order with its
                    // name and price text.
                    View inflate = View.inflate(view.getContext(), R.layout.item_vertical_banner_right_layout, null);
                    TextView textViewMchtName = (TextView) inflate.findViewById(R.id.tv_provider_name);
                    textViewMchtName.setText(recommendMerchBean.getText());
                    TextView textViewMchtPrice = (TextView) inflate.findViewById(R.id.tv_provider_price);
                    textViewMchtPrice.setText(recommendMerchBean.getPrice_text());
                    linearLayoutRightContain.addView(inflate);
                }
            }
        }


        // The listener is set anew on every setItem call and captures this item, so a reused page
        // opens the product it currently shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tcEvent(v.getContext(), data);
                // The final argument is passed as null; sku_info must be non-null or the click
                // fails after the event is logged.
                NavUtils.gotoProductDetailActivity(view.getContext(), data.sku_info.getSpu_id(), data.sku_info.getSku_id(), null);
            }
        });
    }

    /**
     * Reports a "home_recommend" event with the sku id, spec, name and unit. A JSONException is
     * only printed, so a failed put drops the event while navigation still runs.
     */
    private void tcEvent(Context context, HomeRecommendBean data) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("sku_id", data.sku_info.getSku_id());
            properties.put("sku_spec", data.sku_info.getSpec());
            properties.put("sku_name", data.sku_info.getName());
            properties.put("sku_unit", data.sku_info.getCs_unit());
            TCEventHelper.onEvent(context, "home_recommend", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
