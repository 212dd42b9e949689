/*
 * Binds one row of the "mine" tab: left picture, a label, two HTML text fields, a dot badge and a
 * "new" marker. For two specific href values, the marker is visible while SPUtils returns an empty
 * string for a matching key. All other hrefs hide it.
 */
package vip.zgzb.www.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.zgzb.www.GonaApplication;
import vip.zgzb.www.R;
import vip.zgzb.www.bean.response.mine.MineTabBottomItem;
import vip.zgzb.www.bridge.imageloader.DisplayImageUtil;
import vip.zgzb.www.utils.SPUtils;
import vip.zgzb.www.utils.StringUtil;
import vip.zgzb.www.widget.htmltextview.HtmlHttpImageGetter;
import vip.zgzb.www.widget.htmltextview.HtmlTextView;

public class MineBottomAdapter extends BaseQuickAdapter<MineTabBottomItem, BaseViewHolder> {
    public MineBottomAdapter(@LayoutRes int layoutResId, @Nullable List<MineTabBottomItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineTabBottomItem item) {
        HtmlTextView viewValue3 = helper.getView(R.id.tv_value3);
        HtmlTextView viewValue2 = helper.getView(R.id.tv_value2);
        if (!StringUtil.isEmpty(item.getImg_url())) {
            // The picture is loaded only for a non-empty URL; otherwise the view keeps whatever it
            // showed before.
            DisplayImageUtil.displayImg(mContext, (ImageView) helper.getView(R.id.iv_left_pic),R.mipmap.ic_hqq_logo, item.getImg_url());
        }
        // An empty label leaves tv_value1 unchanged, while the two HTML fields below are reset to
        // "".
        if (!StringUtil.isEmpty(item.getLt())) {
            helper.setText(R.id.tv_value1, item.getLt());
        }
        if (!StringUtil.isEmpty(item.getLt_suffix())){
            // Only this field gets an HtmlHttpImageGetter, so images in its HTML can load;
            // tv_value3 is set without one.
            viewValue2.setHtml(item.getLt_suffix(),new HtmlHttpImageGetter(viewValue2));
        }else {
            viewValue2.setText("");
        }
        if (!StringUtil.isEmpty(item.getRt())) {
            viewValue3.setHtml(item.getRt());
        } else {
            viewValue3.setText("");
        }
        // Any non-empty value other than "0" shows the dot, e.g. "5" shows it, "0" or empty hides
        // it.
        if (!StringUtil.isEmpty(item.getDot())) {
            if (!item.getDot().equals("0")) {
                helper.setVisible(R.id.tv_dot_left, true);
            } else {
                helper.setVisible(R.id.tv_dot_left, false);
            }
        } else {
            helper.setVisible(R.id.tv_dot_left, false);
        }
        // getHref must be non-null. The recommend link checks key "mine_recommend_new" and the
        // score link checks "mine_score".
        if (item.getHref().equals("hqq://user/recommendstore")) {
            if (TextUtils.isEmpty(SPUtils.getString(GonaApplication.getContext(), "mine_recommend_new"))) {
                helper.getView(R.id.recommend_new_img).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.recommend_new_img).setVisibility(View.GONE);
            }
        } else if (item.getHref().equals("hqq://user/score")) {
            if (TextUtils.isEmpty(SPUtils.getString(GonaApplication.getContext(), "mine_score"))) {
                helper.getView(R.id.recommend_new_img).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.recommend_new_img).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.recommend_new_img).setVisibility(View.GONE);
        }
    }

}
