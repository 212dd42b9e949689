/*
 * Renders the selectable payment options: a title, a selection mark, an optional memo line, a
 * recommend badge and an icon loaded from img_url.
 */
package vip.zgzb.www.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.response.order.PayTypeBean;
import vip.zgzb.www.bridge.imageloader.DisplayImageUtil;
import vip.zgzb.www.utils.StringUtil;

public class PayTypeAdapter extends BaseQuickAdapter<PayTypeBean, BaseViewHolder> {

    public PayTypeAdapter(@LayoutRes int layoutResId, @Nullable List<PayTypeBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, PayTypeBean item) {

        helper.setText(R.id.tv_pay_type_text, item.getTitle());
        // An empty is_selected leaves the check image as it was; 1 picks the selected drawable and
        // any other value picks the unselected one.
        if(!StringUtil.isEmpty(item.getIs_selected())){
            if(item.getIs_selected().equals("1")){
                ((ImageView)helper.getView(R.id.iv_check_pic)).setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_zhifubao_selected));
            }else {
                ((ImageView)helper.getView(R.id.iv_check_pic)).setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_zhifubao_unselected));
            }

        }

        // The tip line is shown with the memo text only when memo is non-empty, and hidden
        // otherwise.
        if(!StringUtil.isEmpty(item.getMemo())){
            helper.setVisible(R.id.tv_bellow_tip,true);
            helper.setText(R.id.tv_bellow_tip,item.getMemo());
        }else {
            helper.setVisible(R.id.tv_bellow_tip,false);

        }
        // is_recommend must be non-null because equals is called on it directly; only 1 shows the
        // badge.
        if(item.getIs_recommend().equals("1")){
            helper.setVisible(R.id.iv_recommend_pic,true);
        }else {
            helper.setVisible(R.id.iv_recommend_pic,false);
        }

        DisplayImageUtil.displayImg(mContext,(ImageView)helper.getView(R.id.iv_pay_icon),item.getImg_url());
    }
}
