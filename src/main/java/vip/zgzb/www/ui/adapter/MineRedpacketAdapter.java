/*
 * Binds each red packet row by copying four text fields (amount, description, detail and end time)
 * into their views, with no formatting or visibility logic.
 */
package vip.zgzb.www.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.response.order.RedPacketItemBean;

public class MineRedpacketAdapter extends BaseQuickAdapter<RedPacketItemBean, BaseViewHolder> {
    public MineRedpacketAdapter(@LayoutRes int layoutResId, @Nullable List<RedPacketItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPacketItemBean item) {

        // The amount is shown exactly as received, with no currency or number formatting.
        helper.setText(R.id.tv_price, item.amount);
        helper.setText(R.id.tv_price_tip, item.desc);
        helper.setText(R.id.tv_middle_contain, item.detail);
        helper.setText(R.id.tv_time_content, item.end_time_text);

    }
}
