package vip.zgzb.www.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.response.mine.MineTabOrderItem;
import vip.zgzb.www.utils.StringUtil;
import vip.zgzb.www.widget.tablayout.utils.UnreadMsgUtils;
import vip.zgzb.www.widget.tablayout.widget.MsgView;

/**
 * Order-status shortcuts on the mine tab. The icon is picked by an exact match on the title text.
 */
public class MineOrderTypeAdapter extends BaseQuickAdapter<MineTabOrderItem, BaseViewHolder> {
    public MineOrderTypeAdapter(@LayoutRes int layoutResId, @Nullable List<MineTabOrderItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineTabOrderItem item) {

        if (!StringUtil.isEmpty(item.getTitle())) {
            helper.setText(R.id.tv_order_bottom_text, item.getTitle());
        }
        ImageView imageView = helper.getView(R.id.iv_mine_order_pic);
        // A title other than these four sets no icon.
        if (!StringUtil.isEmpty(item.getTitle())) {
            if (item.getTitle().equals("待支付")) {
                imageView.setImageResource(R.mipmap.ic_daizhifu);
            }
            if (item.getTitle().equals("待发货")) {
                imageView.setImageResource(R.mipmap.ic_daifahuo);
            }
            if (item.getTitle().equals("待收货")) {
                imageView.setImageResource(R.mipmap.ic_daishouhuo);
            }
            if (item.getTitle().equals("待评价")) {
                imageView.setImageResource(R.mipmap.ic_daipingjia);
            }
        }
        // num is parsed with StringUtil.stringToInt: a nonzero count shows the badge with that
        // number and 0 hides it. An empty num leaves the badge untouched.
        if (!StringUtil.isEmpty(item.getNum())) {
            int i = StringUtil.stringToInt(item.getNum());
            MsgView rtv_msg = (MsgView) helper.getView(R.id.rtv_msg_tip);

            if (i != 0) {
                rtv_msg.setVisibility(View.VISIBLE);
                UnreadMsgUtils.showMineOrder(rtv_msg, i);
            } else {
                rtv_msg.setVisibility(View.GONE);
            }
        }
    }

}
