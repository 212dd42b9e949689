/*
 * Lists red packets that can no longer be used. Each row shows the amount, description, detail and
 * end time, plus an icon chosen from the packet's status.
 */
package vip.zgzb.www.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.response.order.RedPacketItemBean;

public class InvalidRedPacketAdapter extends BaseQuickAdapter<RedPacketItemBean, BaseViewHolder> {
    public InvalidRedPacketAdapter(@LayoutRes int layoutResId, @Nullable List<RedPacketItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPacketItemBean item) {
        helper.setText(R.id.tv_price, item.amount);
        helper.setText(R.id.tv_price_tip, item.desc);
        helper.setText(R.id.tv_middle_contain, item.detail);
        helper.setText(R.id.tv_time_content, item.end_time_text);
        // status is dereferenced directly, so it must be non-null. "1" picks the used icon and "2"
        // the overdue icon. Any other value sets no image here, so the row keeps whatever image it
        // already had.
        if (item.status.equals("1"))
            ((ImageView) helper.getView(R.id.iv_image)).setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_redpacket_alread_use));
        else if (item.status.equals("2"))
            ((ImageView) helper.getView(R.id.iv_image)).setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_redpacket_overdue));
    }
}
