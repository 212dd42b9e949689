/*
 * Binds one product entry inside a message: image, name, spec, price, merchant name and status
 * styling. Status "2" shows the reason and greys the price and merchant name. Status "1" shows the
 * reason, greys the price and strikes it through. Any other or empty status hides the reason and
 * restores the normal colours. The bottom divider is hidden on the last entry.
 */
package vip.zgzb.www.ui.adapter;

import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.response.message.MessageChildBean;
import vip.zgzb.www.bridge.imageloader.DisplayImageUtil;
import vip.zgzb.www.utils.StringUtil;

public class MessageChildAdapter extends BaseQuickAdapter<MessageChildBean, BaseViewHolder> {


    public MessageChildAdapter(@LayoutRes int layoutResId, @Nullable List<MessageChildBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageChildBean item) {
        DisplayImageUtil.displayImg(mContext, (ImageView) helper.getView(R.id.iv_product_pic), item.sku_img_url);
        helper.setText(R.id.tv_sku_name, item.sku_name);
        helper.setText(R.id.tv_sku_type, item.sku_spec);
        helper.setText(R.id.tv_min_price, item.sku_price_text);
        helper.setText(R.id.tv_mcht_name, item.mcht_name);

        TextView priceView = (TextView) helper.getView(R.id.tv_min_price);
        // Strike-through is cleared first, so a view reused from a status "1" row does not keep
        // it.
        priceView.setPaintFlags(priceView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        if (!StringUtil.isEmpty(item.sku_status)){

            // Status "2" greys the merchant name too but adds no strike-through.
            if (item.sku_status.equals("2")){
                helper.setVisible(R.id.stv_reason,true);
                helper.setText(R.id.stv_reason,item.sku_status_text);
                ((TextView)helper.getView(R.id.tv_min_price)).setTextColor(mContext.getResources().getColor(R.color.color_dddddd));
                ((TextView)helper.getView(R.id.tv_mcht_name)).setTextColor(mContext.getResources().getColor(R.color.color_dddddd));
            }else if (item.sku_status.equals("1")){
                // Status "1" greys only the price and leaves the merchant colour as it is.
                // Strike-through is added to the price paint's existing flags.
                helper.setVisible(R.id.stv_reason,true);
                helper.setText(R.id.stv_reason,item.sku_status_text);
                ((TextView)helper.getView(R.id.tv_min_price)).setTextColor(mContext.getResources().getColor(R.color.color_dddddd));
                priceView.setPaintFlags(priceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }else {
                // Restores the normal price and merchant colours a recycled greyed view may still
                // carry.
                helper.setVisible(R.id.stv_reason,false);
                ((TextView)helper.getView(R.id.tv_min_price)).setTextColor(mContext.getResources().getColor(R.color.color_dd0b0b));
                ((TextView)helper.getView(R.id.tv_mcht_name)).setTextColor(mContext.getResources().getColor(R.color.main_color));

            }
        }else {
            helper.setVisible(R.id.stv_reason,false);
            ((TextView)helper.getView(R.id.tv_min_price)).setTextColor(mContext.getResources().getColor(R.color.color_dd0b0b));
            ((TextView)helper.getView(R.id.tv_mcht_name)).setTextColor(mContext.getResources().getColor(R.color.main_color));

        }

        //最后一项隐藏
        if (helper.getLayoutPosition() == mData.size()-1){
            // Compares with the last index, e.g. with three entries only position 2 hides the
            // divider.
            helper.setVisible(R.id.view_bottom,false);
        }else {
            helper.setVisible(R.id.view_bottom,true);
        }
    }
}
