/*
 * Binds a merchant card: logo with a default icon resource, name, and a flow layout of rule tags.
 * Each tag view comes from HomeHelper.dispMchtRuleText. A new TagAdapter replaces the old one on
 * every bind.
 */
package vip.zgzb.www.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.zgzb.www.R;
import vip.zgzb.www.bean.response.store.MineMerchantBean;
import vip.zgzb.www.bean.response.store.RuleTextBean;
import vip.zgzb.www.bridge.imageloader.DisplayImageUtil;
import vip.zgzb.www.ui.assist.HomeHelper;
import vip.zgzb.www.widget.FlowLayout.FlowLayout;
import vip.zgzb.www.widget.FlowLayout.TagAdapter;
import vip.zgzb.www.widget.FlowLayout.TagFlowLayout;

public class MineMerchantAdapter extends BaseQuickAdapter<MineMerchantBean, BaseViewHolder> {
    /**
     * Stored but unused in convert, which uses the inherited mContext.
     */
    private Context context;

    public MineMerchantAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<MineMerchantBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MineMerchantBean item) {



        DisplayImageUtil.displayImg(mContext, (ImageView) helper.getView(R.id.iv_merchant_pic), R.mipmap.ic_merchant_icon,item.getLogo_img_url());
        helper.setText(R.id.tv_merchant_name, item.getName());
        TagFlowLayout tagFlowLayout = helper.getView(R.id.tfl_contain);
        // The rule list is passed straight in with no empty check, so the flow layout stays
        // visible even without rules.
        TagAdapter<RuleTextBean> tagAdapter = new TagAdapter<RuleTextBean>(item.getRule_list()) {
            @Override
            public View getView(FlowLayout parent, int position, RuleTextBean ruleTextBean) {
                View inflate = HomeHelper.dispMchtRuleText(mContext, tagFlowLayout, ruleTextBean);
                return inflate;
            }
        };
        tagFlowLayout.setAdapter(tagAdapter);

    }
}
